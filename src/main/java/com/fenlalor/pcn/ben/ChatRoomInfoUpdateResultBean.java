/*
 * Models a reply made of a boolean result, a message and one ChatRoomInfo payload describing a
 * room. ChatRoomInfo is a non-static inner class of plain fields with a getter and setter each, so
 * every instance is tied to an enclosing ChatRoomInfoUpdateResultBean and cannot be created
 * without one. No field is checked or derived from another; values are returned exactly as set.
 */
package com.fenlalor.pcn.ben;

public class ChatRoomInfoUpdateResultBean {
    /**
     * Defaults to false until set; the getter is named getResult rather than isResult.
     */
    private boolean Result;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return this.Result;
    }

    private String Msg;

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return this.Msg;
    }

    /**
     * Null until setData is called, so callers must check it before reading room fields.
     */
    private ChatRoomInfo Data;

    public void setData(ChatRoomInfo Data) {
        this.Data = Data;
    }

    public ChatRoomInfo getData() {
        return this.Data;
    }

    /**
     * Non-static, so new requires an outer instance, e.g. bean.new ChatRoomInfo().
     */
    public class ChatRoomInfo {
        private int Id;

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return this.Id;
        }

        private int Roomtype;

        public void setRoomtype(int Roomtype) {
            this.Roomtype = Roomtype;
        }

        public int getRoomtype() {
            return this.Roomtype;
        }

        private String Roomname;

        public void setRoomname(String Roomname) {
            this.Roomname = Roomname;
        }

        public String getRoomname() {
            return this.Roomname;
        }

        private String Roompwd;

        public void setRoompwd(String Roompwd) {
            this.Roompwd = Roompwd;
        }

        public String getRoompwd() {
            return this.Roompwd;
        }

        private String Remarks;

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getRemarks() {
            return this.Remarks;
        }

        private int Creater;

        public void setCreater(int Creater) {
            this.Creater = Creater;
        }

        public int getCreater() {
            return this.Creater;
        }

        /**
         * Kept as raw text; its format is whatever the setter received, and nothing here parses
         * it.
         */
        private String Createtime;

        public void setCreatetime(String Createtime) {
            this.Createtime = Createtime;
        }

        public String getCreatetime() {
            return this.Createtime;
        }

        private int Roomstate;

        public void setRoomstate(int Roomstate) {
            this.Roomstate = Roomstate;
        }

        public int getRoomstate() {
            return this.Roomstate;
        }

        private int Transferid;

        public void setTransferid(int Transferid) {
            this.Transferid = Transferid;
        }

        public int getTransferid() {
            return this.Transferid;
        }

        /**
         * Raw text like Createtime; null when never set.
         */
        private String Dismisstime;

        public void setDismisstime(String Dismisstime) {
            this.Dismisstime = Dismisstime;
        }

        public String getDismisstime() {
            return this.Dismisstime;
        }

        private String Roompic;

        public void setRoompic(String Roompic) {
            this.Roompic = Roompic;
        }

        public String getRoompic() {
            return this.Roompic;
        }

        /**
         * An int here, whereas ChatRoomsListResultBean.ChatRoomInfo keeps Personcount as a String,
         * so values moved between the two need converting.
         */
        private int Personcount;

        public void setPersoncount(int Personcount) {
            this.Personcount = Personcount;
        }

        public int getPersoncount() {
            return this.Personcount;
        }


    }

}
