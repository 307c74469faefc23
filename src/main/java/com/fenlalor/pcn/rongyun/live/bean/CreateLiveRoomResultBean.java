/*
 * Holds the reply to a room-creation request: a success flag, a message and a LiveRoomInfo that
 * describes the room. Both classes are plain getter and setter holders with no logic, and nothing
 * in them checks the values they are given.
 */
package com.fenlalor.pcn.rongyun.live.bean;

public class CreateLiveRoomResultBean {

    private boolean Result;
    private String Msg;
    private LiveRoomInfo Data;

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public boolean getResult() {
        return Result;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    public void setData(LiveRoomInfo Data) {
        this.Data = Data;
    }

    public LiveRoomInfo getData() {
        return Data;
    }

    /**
     * A non-static inner class, so every LiveRoomInfo belongs to an enclosing
     * CreateLiveRoomResultBean instance, and outside code can only create one through such an
     * instance. It has the same thirteen fields as the start of QueryLiveRoomResultBeanItem but is
     * a separate type, so values must be copied one field at a time to move between the two.
     */
    public class LiveRoomInfo {

        private int Id;
        private String Roomid;
        private String Roomname;
        private String Roompic;
        private String Remarks;
        private int Creater;
        /**
         * Createtime and Livehbtime are kept as raw strings, and nothing here parses them.
         */
        private String Createtime;
        /**
         * Roomstate and Periodnum are raw ints, and the setters enforce no allowed range on them.
         */
        private int Roomstate;
        private int Periodnum;
        private String Roomlocation;
        private String Livehbtime;
        /**
         * Watch and admire counts are plain ints that are stored as given, with no check against
         * negative values.
         */
        private int Livewatchcount;
        private int Liveadmirecount;

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getId() {
            return Id;
        }

        public void setRoomid(String Roomid) {
            this.Roomid = Roomid;
        }

        public String getRoomid() {
            return Roomid;
        }

        public void setRoomname(String Roomname) {
            this.Roomname = Roomname;
        }

        public String getRoomname() {
            return Roomname;
        }

        public void setRoompic(String Roompic) {
            this.Roompic = Roompic;
        }

        public String getRoompic() {
            return Roompic;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setCreater(int Creater) {
            this.Creater = Creater;
        }

        public int getCreater() {
            return Creater;
        }

        public void setCreatetime(String Createtime) {
            this.Createtime = Createtime;
        }

        public String getCreatetime() {
            return Createtime;
        }

        public void setRoomstate(int Roomstate) {
            this.Roomstate = Roomstate;
        }

        public int getRoomstate() {
            return Roomstate;
        }

        public void setPeriodnum(int Periodnum) {
            this.Periodnum = Periodnum;
        }

        public int getPeriodnum() {
            return Periodnum;
        }

        public void setRoomlocation(String Roomlocation) {
            this.Roomlocation = Roomlocation;
        }

        public String getRoomlocation() {
            return Roomlocation;
        }

        public void setLivehbtime(String Livehbtime) {
            this.Livehbtime = Livehbtime;
        }

        public String getLivehbtime() {
            return Livehbtime;
        }

        public void setLivewatchcount(int Livewatchcount) {
            this.Livewatchcount = Livewatchcount;
        }

        public int getLivewatchcount() {
            return Livewatchcount;
        }

        public void setLiveadmirecount(int Liveadmirecount) {
            this.Liveadmirecount = Liveadmirecount;
        }

        public int getLiveadmirecount() {
            return Liveadmirecount;
        }
    }
}
