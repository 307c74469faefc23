/*
 * Holds an image upload reply. fullurl can also be changed through its setter. identcard stays
 * null for uploads that return no card data, so check it before reading any card field.
 */
package com.fenlalor.pcn.entity;

/**
 * 上传图片的返回：fullurl 为图片地址；上传身份证时 identcard 带识别出的证件信息。
 */
public class UploadImgInfo {

    private String fullurl;
    private IdentcardBean identcard;

    public String getFullurl() {
        return fullurl;
    }

    public void setFullurl(String fullurl) {
        this.fullurl = fullurl;
    }

    public IdentcardBean getIdentcard() {
        return identcard;
    }

    /**
     * Holds the card fields read from an ID card image, all as raw strings. The getters keep the
     * underscore names such as id_card_number and valid_date. birthday and valid_date are not
     * dates, so parse them before comparing.
     */
    public static class IdentcardBean {
        private String name;
        private String gender;
        private String race;
        private String birthday;
        private String address;
        private String id_card_number;
        private String issued_by;
        private String valid_date;

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getRace() {
            return race;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getId_card_number() {
            return id_card_number;
        }

        public String getIssued_by() {
            return issued_by;
        }

        public String getValid_date() {
            return valid_date;
        }
    }
}
