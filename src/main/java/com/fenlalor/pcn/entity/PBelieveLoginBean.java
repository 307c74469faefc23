/*
 * Holds the reply to a login: session and push identifiers, grade, region, profile and privacy
 * settings, node details, and a nested ConfigBean of amounts and limits. Every accessor reads or
 * writes its field directly with no validation or defaults, so absent values stay null for Strings
 * and objects and 0 for numbers. Region and grade each come as an int id plus a separate name
 * String, and nothing here keeps the two halves of a pair consistent.
 */
package com.fenlalor.pcn.entity;

public class PBelieveLoginBean {


    /**
     * token : 已登录
     * gtclientid :
     * devicetoken :
     * gradeid : 5
     * gradename : 加V
     * appphoto :
     * provinceid : 31
     * cityid : 3101
     * showrealname : 2
     * allowviewmedynamic : 1
     * viewhedynamic : 0
     * nodeid : 2
     * config : {"createchatroomamount":"50","creategroupamount":"50","defaultpublic":"1","livesendbarragegiftid":"112","creategroupmingrade":2,"groupmaxquantity":6,"discussionmaxquantity":9}
     */

    private String token;
    private String gtclientid;

    private String devicetoken;
    /**
     * gradeid is an int and gradename a separate String; calling one setter does not touch the
     * other.
     */
    private int gradeid;

    private String gradename;
    private String appphoto;
    private String teamname;
    private String sex;
    /**
     * provinceid and cityid are ints kept beside provincename and cityname. The ids default to 0
     * when unset, which callers cannot tell apart from a real 0.
     */
    private int provinceid;
    private String provincename;
    private int cityid;
    private String cityname;
    private String personalsign;
    /**
     * showrealname, allowviewmedynamic and viewhedynamic are raw ints with no constant or range
     * check.
     */
    private int showrealname;
    private String remarks;
    private int allowviewmedynamic;
    private int viewhedynamic;
    /**
     * Stored and returned unchanged; no expiry or format is tracked here.
     */
    private String txusersig;
    private String nickname;
    private String nodecode;
    private String nodename;
    /**
     * nodeid is an int, the same type as in LoginInfo but not as in NoPxinFriendBean, where it is
     * a String.
     */
    private int nodeid;
    /**
     * createchatroomamount : 50
     * creategroupamount : 50
     * defaultpublic : 1
     * livesendbarragegiftid : 112
     * creategroupmingrade : 2
     * groupmaxquantity : 6
     * discussionmaxquantity : 9
     */

    private ConfigBean config;

    public int getNodeid() {
        return nodeid;
    }

    public void setNodeid(int nodeid) {
        this.nodeid = nodeid;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGtclientid() {
        return gtclientid;
    }

    public void setGtclientid(String gtclientid) {
        this.gtclientid = gtclientid;
    }

    public String getDevicetoken() {
        return devicetoken;
    }

    public void setDevicetoken(String devicetoken) {
        this.devicetoken = devicetoken;
    }

    public int getGradeid() {
        return gradeid;
    }

    public void setGradeid(int gradeid) {
        this.gradeid = gradeid;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getAppphoto() {
        return appphoto;
    }

    public void setAppphoto(String appphoto) {
        this.appphoto = appphoto;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(int provinceid) {
        this.provinceid = provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public int getCityid() {
        return cityid;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getPersonalsign() {
        return personalsign;
    }

    public void setPersonalsign(String personalsign) {
        this.personalsign = personalsign;
    }

    public int getShowrealname() {
        return showrealname;
    }

    public void setShowrealname(int showrealname) {
        this.showrealname = showrealname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getAllowviewmedynamic() {
        return allowviewmedynamic;
    }

    public void setAllowviewmedynamic(int allowviewmedynamic) {
        this.allowviewmedynamic = allowviewmedynamic;
    }

    public int getViewhedynamic() {
        return viewhedynamic;
    }

    public void setViewhedynamic(int viewhedynamic) {
        this.viewhedynamic = viewhedynamic;
    }

    public String getTxusersig() {
        return txusersig;
    }

    public void setTxusersig(String txusersig) {
        this.txusersig = txusersig;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * Stores the given ConfigBean by reference, so later changes to that object show through
     * getConfig.
     */
    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Static nested, so a ConfigBean can be created without a PBelieveLoginBean instance. Amounts
     * and the gift id are doubles, while the grade and quantity limits are ints.
     */
    public static class ConfigBean {
        /**
         * The two amounts are doubles, so a whole value such as 50 is exact, but fractional
         * amounts may carry floating-point rounding.
         */
        private double createchatroomamount;
        private double creategroupamount;
        /**
         * defaultpublic is a String, so comparisons with it must use equals rather than numeric
         * tests.
         */
        private String defaultpublic;
        /**
         * livesendbarragegiftid is a double; turning it into an integer id needs an explicit cast,
         * which truncates any fraction.
         */
        private double livesendbarragegiftid;
        private String liveroomtip;
        /**
         * creategroupmingrade is an int; nothing here compares it with the outer gradeid.
         */
        private int creategroupmingrade;
        /**
         * groupmaxquantity and discussionmaxquantity are plain ints with no bound enforced by this
         * class.
         */
        private int groupmaxquantity;
        private int discussionmaxquantity;

        public int getCreategroupmingrade() {
            return creategroupmingrade;
        }

        public void setCreategroupmingrade(int creategroupmingrade) {
            this.creategroupmingrade = creategroupmingrade;
        }

        public int getGroupmaxquantity() {
            return groupmaxquantity;
        }

        public void setGroupmaxquantity(int groupmaxquantity) {
            this.groupmaxquantity = groupmaxquantity;
        }

        public int getDiscussionmaxquantity() {
            return discussionmaxquantity;
        }

        public void setDiscussionmaxquantity(int discussionmaxquantity) {
            this.discussionmaxquantity = discussionmaxquantity;
        }

        public double getCreategroupamount() {
            return creategroupamount;
        }

        public void setCreategroupamount(double creategroupamount) {
            this.creategroupamount = creategroupamount;
        }

        public double getCreatechatroomamount() {
            return createchatroomamount;
        }

        public void setCreatechatroomamount(double createchatroomamount) {
            this.createchatroomamount = createchatroomamount;
        }

        public String getDefaultpublic() {
            return defaultpublic;
        }

        public void setDefaultpublic(String defaultpublic) {
            this.defaultpublic = defaultpublic;
        }

        public double getLivesendbarragegiftid() {
            return livesendbarragegiftid;
        }

        public void setLivesendbarragegiftid(double livesendbarragegiftid) {
            this.livesendbarragegiftid = livesendbarragegiftid;
        }

        public String getLiveroomtip() {
            return liveroomtip;
        }

        public void setLiveroomtip(String liveroomtip) {
            this.liveroomtip = liveroomtip;
        }
    }
}
