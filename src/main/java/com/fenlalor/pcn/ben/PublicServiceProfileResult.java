/*
 * Models a reply with a boolean result, a message and a list of PublicServiceProfileInfoBean
 * entries, each holding id, public id, name, type, logo, remarks and creation time as strings. The
 * entry type is a non-static inner class, so each entry needs an enclosing
 * PublicServiceProfileResult. Unlike the other result beans in this package, the result getter is
 * named isResult.
 */
package com.fenlalor.pcn.ben;

import java.util.List;

public class PublicServiceProfileResult {

    private boolean Result;
    private String Msg;
    /**
     * Null until set, which differs from an empty list; check before iterating.
     */
    private List<PublicServiceProfileInfoBean> Data;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public List<PublicServiceProfileInfoBean> getData() {
        return Data;
    }

    public void setData(List<PublicServiceProfileInfoBean> data) {
        Data = data;
    }

    public class PublicServiceProfileInfoBean {

        /**
         * Every field here is a String, including Id and PublicType, so no numeric parsing happens
         * on read.
         */
        private String Id;
        private String PublicId;
        private String PublicName;
        private String PublicType;
        private String PublicLogo;
        private String Remarks;
        /**
         * Raw text; its format is whatever the setter received.
         */
        private String Createtime;

        public String getCreatetime() {
            return Createtime;
        }

        public void setCreatetime(String createtime) {
            Createtime = createtime;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getPublicId() {
            return PublicId;
        }

        public void setPublicId(String publicId) {
            PublicId = publicId;
        }

        public String getPublicLogo() {
            return PublicLogo;
        }

        public void setPublicLogo(String publicLogo) {
            PublicLogo = publicLogo;
        }

        public String getPublicName() {
            return PublicName;
        }

        public void setPublicName(String publicName) {
            PublicName = publicName;
        }

        public String getPublicType() {
            return PublicType;
        }

        public void setPublicType(String publicType) {
            PublicType = publicType;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }
    }
}
