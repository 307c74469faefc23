/*
 * Holds the signed-in user's profile and account state as a plain bean: identity fields, grade,
 * node, balances, and lock or error counters. Most fields have a getter and setter pair that read
 * and write the field directly with no checks, so whatever is stored is returned unchanged. A few
 * fields have only a getter, and nothing in the class assigns them, so they keep their Java
 * defaults unless filled by field-level reflection.
 */
package com.fenlalor.pcn.entity;

public class LoginInfo {

    private String authovertime;  //授权过期时间

    /**
     * Kept as an int rather than a boolean, so values other than the two documented ones are
     * stored without complaint.
     */
    private int authstate;  //是否实名认证 0 没有认证  1 已认证

    /**
     * Held as a double, so sums built from it carry binary floating-point rounding.
     */
    private double brightness;  //发甜圈总数

    private String captain;  //天龙人节点编号
    private String captainname;  //天龙人姓名

    private String email;


    private int gradeid;  //等级id
    private String gradename;  //等级名称

    /**
     * An int here, while NoPxinFriendBean keeps nodeid as a String, so copying between the two
     * needs a conversion.
     */
    private int nodeid;

    private String mobile;

    private String name;

    private String nodecode;

    private String photourl;

    private double gdp;  //贡献值

    /**
     * The explicit false matches the Java default. The getter is named isIsfreezestatus because
     * the field name already starts with is.
     */
    private boolean isfreezestatus = false;

    private int stonegradeid;

    private boolean isregface;

    private boolean pcncanpasswordfreepay;

    private boolean iscaptain;

    private int exceedcount;

    /**
     * hourlock, minutelock and errorcount are Strings with getters only, so callers must parse
     * them before any numeric use, and they stay null unless assigned reflectively.
     */
    public String getHourlock() {
        return hourlock;
    }

    public String getMinutelock() {
        return minutelock;
    }

    public String getErrorcount() {
        return errorcount;
    }

    private String hourlock;
    private String minutelock;
    private String errorcount;

    public boolean isPcncanpasswordfreepay() {
        return pcncanpasswordfreepay;
    }

    public void setPcncanpasswordfreepay(boolean pcncanpasswordfreepay) {
        this.pcncanpasswordfreepay = pcncanpasswordfreepay;
    }

    /**
     * iscaptain and captainname expose getters only; no method here sets them.
     */
    public boolean isIscaptain() {
        return iscaptain;
    }

    public String getCaptainname() {
        return captainname;
    }

    public int getExceedcount() {
        return exceedcount;
    }

    public void setExceedcount(int exceedcount) {
        this.exceedcount = exceedcount;
    }

    /**
     * tip is declared below its accessors; field order in the file has no effect on behaviour.
     */
    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    private String tip;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhotourl() {
        return photourl;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public boolean isIsfreezestatus() {
        return isfreezestatus;
    }

    public void setIsfreezestatus(boolean isfreezestatus) {
        this.isfreezestatus = isfreezestatus;
    }

    public int getAuthstate() {
        return authstate;
    }

    public void setAuthstate(int authstate) {
        this.authstate = authstate;
    }

    public boolean isIsregface() {
        return isregface;
    }

    public void setIsregface(boolean isregface) {
        this.isregface = isregface;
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

    public int getStonegradeid() {
        return stonegradeid;
    }

    public void setStonegradeid(int stonegradeid) {
        this.stonegradeid = stonegradeid;
    }

    public double getBrightness() {
        return brightness;
    }

    public void setBrightness(double brightness) {
        this.brightness = brightness;
    }

    public double getGdp() {
        return gdp;
    }

    public void setGdp(double gdp) {
        this.gdp = gdp;
    }

    public String getCaptain() {
        return captain;
    }

    public void setCaptain(String captain) {
        this.captain = captain;
    }

    public String getAuthovertime() {
        return authovertime;
    }

    public void setAuthovertime(String authovertime) {
        this.authovertime = authovertime;
    }
}
