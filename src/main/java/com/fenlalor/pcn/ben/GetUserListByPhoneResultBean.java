/*
 * Models a reply holding a success flag, a message and a list of UserListByPhoneResult entries.
 * Each entry carries node code and id, name, mobile number, grade id, display name, two photo
 * strings and a boolean flag, much like the fields of AddressListBean but without the nickname,
 * pinyin or search key. The entry type is a non-static inner class, so each entry needs an
 * enclosing GetUserListByPhoneResultBean, and nothing here converts entries into AddressListBean.
 */
package com.fenlalor.pcn.ben;

import java.util.List;

public class GetUserListByPhoneResultBean {
    private boolean Success;

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public boolean getSuccess() {
        return this.Success;
    }

    private String Message;

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    /**
     * Null until set, which differs from an empty list; check before iterating.
     */
    private List<UserListByPhoneResult> Ulist;

    public void setUlist(List<UserListByPhoneResult> Ulist) {
        this.Ulist = Ulist;
    }

    public List<UserListByPhoneResult> getUlist() {
        return this.Ulist;
    }

    public class UserListByPhoneResult {

        private String NodeCode;

        public String getNodeCode() {
            return NodeCode;
        }

        public void setNodeCode(String nodeCode) {
            NodeCode = nodeCode;
        }

        /**
         * A String here, while LoginResultBean keeps NodeId as an int, so comparing them needs a
         * conversion.
         */
        public String getNodeId() {
            return NodeId;
        }

        public void setNodeId(String nodeId) {
            NodeId = nodeId;
        }

        private String NodeId;


        private String NodeName;

        public void setNodeName(String NodeName) {
            this.NodeName = NodeName;
        }

        public String getNodeName() {
            return this.NodeName;
        }

        private String Mobileno;

        public void setMobileno(String Mobileno) {
            this.Mobileno = Mobileno;
        }

        public String getMobileno() {
            return this.Mobileno;
        }

        private int Gradeid;

        public void setGradeid(int Gradeid) {
            this.Gradeid = Gradeid;
        }

        public int getGradeid() {
            return this.Gradeid;
        }

        private String ShowName;

        public void setShowName(String ShowName) {
            this.ShowName = ShowName;
        }

        public String getShowName() {
            return this.ShowName;
        }

        private String AppPhoto;

        public void setAppPhoto(String AppPhoto) {
            this.AppPhoto = AppPhoto;
        }

        public String getAppPhoto() {
            return this.AppPhoto;
        }

        private String GradePhoto;

        public void setGradePhoto(String GradePhoto) {
            this.GradePhoto = GradePhoto;
        }

        public String getGradePhoto() {
            return this.GradePhoto;
        }

        /**
         * Defaults to false; its getter is getIsPcn, not isPcn like AddressListBean.
         */
        private boolean IsPcn;

        public void setIsPcn(boolean IsPcn) {
            this.IsPcn = IsPcn;
        }

        public boolean getIsPcn() {
            return this.IsPcn;
        }

    }
}
