/*
 * Login response: a result code, a message and a DataBean with the user's profile, grade, captain
 * details, lock counters and auth flags. The outer fields have setters, but DataBean has only
 * getters, so its values are set from outside, for example by reflection, or stay at Java
 * defaults.
 */
package com.fenlalor.pcn.entity;

public class LoginBean {

    /**
     * Null until set, so callers should check result before reading from getData.
     */
    private DataBean data;
    private int result;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private double brightness;
        private boolean iscaptain;
        private String captain;
        private String captainname;
        private String email;
        private String mobile;
        /**
         * These four counters are ints that read 0 when no value was filled in.
         */
        private int exceedcount;
        private int errorcount;
        private int minutelock;
        private int hourlock;
        private double gdp;
        /**
         * Kept as a raw int code; no meanings for its values are defined here.
         */
        private int authstate;
        private boolean isregface;
        private String photourl;
        private int gradeid;
        private String gradename;
        private String name;
        private int stonegradeid;
        /**
         * Kept as a raw string; no date parsing happens here.
         */
        private String authovertime;
        /**
         * The explicit false is the same as the Java default, so a missing value reads as not
         * frozen.
         */
        private boolean isfreezestatus = false;
        private String tip;
        private int nodeid;
        private String nodecode;
        private boolean pcncanpasswordfreepay; // true：可以使用免密支付

        public int getHourlock() {
            return hourlock;
        }

        public int getMinutelock() {
            return minutelock;
        }

        public int getErrorcount() {
            return errorcount;
        }

        public int getExceedcount() {
            return exceedcount;
        }

        public String getTip() {
            return tip;
        }

        public int getNodeid() {
            return nodeid;
        }

        public String getNodecode() {
            return nodecode;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhotourl() {
            return photourl;
        }

        /**
         * Getter names such as isIsfreezestatus come from adding the is prefix to boolean field
         * names; renaming a field or getter changes the property name that callers and bean-based
         * tools see.
         */
        public boolean isIsfreezestatus() {
            return isfreezestatus;
        }

        public int getAuthstate() {
            return authstate;
        }

        public boolean isIsregface() {
            return isregface;
        }

        public int getGradeid() {
            return gradeid;
        }

        public String getGradename() {
            return gradename;
        }

        public int getStonegradeid() {
            return stonegradeid;
        }

        /**
         * brightness and gdp are the only fractional values in this class and are stored as
         * double.
         */
        public double getBrightness() {
            return brightness;
        }

        public double getGdp() {
            return gdp;
        }

        public String getCaptain() {
            return captain;
        }

        public String getAuthovertime() {
            return authovertime;
        }

        public String getCaptainname() {
            return captainname;
        }

        public boolean isIscaptain() {
            return iscaptain;
        }

        public boolean isPcncanpasswordfreepay() {
            return pcncanpasswordfreepay;
        }
    }
}
