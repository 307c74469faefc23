/*
 * Summary of invited users: a total count, a current-month count, a per-grade breakdown and
 * per-user records. Each nested class is a plain bean with getters and setters. Neither list is
 * initialized, so both are null until set, and the counts are separate fields that are not
 * computed from the lists.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

public class InvitationUserBean {

    /**
     * usercount : 14
     * currentmonthusercount : 0
     * eachgradecount : [{"count":1,"gradename":"一字钻"},{"count":2,"gradename":"二字钻"},{"count":8,"gradename":"三字钻"},{"count":2,"gradename":"四字钻"},{"count":1,"gradename":"六字钻"}]
     */

    private int usercount;
    private int currentmonthusercount;
    /**
     * In the sample above the grade counts 1+2+8+2+1 add up to the usercount of 14, but nothing
     * here checks that the breakdown matches the total.
     */
    private List<EachgradecountBean> eachgradecount;
    /**
     * Not present in the sample above, so it stays null when the source data leaves it out.
     */
    private List<UserinfolistBean> userinfolist;

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public int getCurrentmonthusercount() {
        return currentmonthusercount;
    }

    public void setCurrentmonthusercount(int currentmonthusercount) {
        this.currentmonthusercount = currentmonthusercount;
    }

    public List<EachgradecountBean> getEachgradecount() {
        return eachgradecount;
    }

    public void setEachgradecount(List<EachgradecountBean> eachgradecount) {
        this.eachgradecount = eachgradecount;
    }

    public List<UserinfolistBean> getUserinfolist() {
        return userinfolist;
    }

    public void setUserinfolist(List<UserinfolistBean> userinfolist) {
        this.userinfolist = userinfolist;
    }

    /**
     * One grade name with the number of invited users in that grade.
     */
    public static class EachgradecountBean {
        /**
         * count : 1
         * gradename : 一字钻
         */

        private int count;
        private String gradename;

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One invited user's record: node id, code and name, mobile number, creation time, photo, and
     * grade ids and name.
     */
    public static class UserinfolistBean {

        private int nodeid;
        private String nodecode;
        private String nodename;
        private String mobileno;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String createtime;
        private int stonegradeid;
        private String appphoto;
        private String gradename;
        private int gradeid;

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

        public String getMobileno() {
            return mobileno;
        }

        public void setMobileno(String mobileno) {
            this.mobileno = mobileno;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public int getStonegradeid() {
            return stonegradeid;
        }

        public void setStonegradeid(int stonegradeid) {
            this.stonegradeid = stonegradeid;
        }

        public String getAppphoto() {
            return appphoto;
        }

        public void setAppphoto(String appphoto) {
            this.appphoto = appphoto;
        }

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public int getGradeid() {
            return gradeid;
        }

        public void setGradeid(int gradeid) {
            this.gradeid = gradeid;
        }
    }
}
