/*
 * One live room in a query result. It has the thirteen room fields also found in
 * CreateLiveRoomResultBean.LiveRoomInfo, plus the creator's node code, node name and nickname and
 * an app photo. LiveHotAdapter reads the picture, name, location, watch count, nickname and node
 * name from it, and uses the node name when the nickname is empty. Every member is a plain getter
 * or setter with no checks.
 */
package com.fenlalor.pcn.rongyun.live.bean;

public class QueryLiveRoomResultBeanItem {
    private int Id;
    private String Roomid;
    private String Roomname;
    /**
     * Roompic is passed to Glide as the image source in LiveHotAdapter, with a placeholder
     * drawable set.
     */
    private String Roompic;
    private String Remarks;
    private int Creater;
    private String Createtime;
    private int Roomstate;
    private int Periodnum;
    /**
     * A null or empty Roomlocation hides the location text in LiveHotAdapter instead of showing a
     * blank line.
     */
    private String Roomlocation;
    private String Livehbtime;
    /**
     * Shown as its decimal text, so 42 displays as "42".
     */
    private int Livewatchcount;
    private int Liveadmirecount;
    private String CreateNodecode;
    /**
     * CreateNodename is the display-name fallback when CreateNickname is null or empty.
     */
    private String CreateNodename;
    private String CreateNickname;

    public String getAppPhoto() {
        return AppPhoto;
    }

    public void setAppPhoto(String appPhoto) {
        AppPhoto = appPhoto;
    }

    /**
     * AppPhoto is not read by LiveHotAdapter, which loads Roompic instead.
     */
    private String AppPhoto;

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

    public void setCreateNodecode(String CreateNodecode) {
        this.CreateNodecode = CreateNodecode;
    }

    public String getCreateNodecode() {
        return CreateNodecode;
    }

    public void setCreateNodename(String CreateNodename) {
        this.CreateNodename = CreateNodename;
    }

    public String getCreateNodename() {
        return CreateNodename;
    }

    public void setCreateNickname(String CreateNickname) {
        this.CreateNickname = CreateNickname;
    }

    public String getCreateNickname() {
        return CreateNickname;
    }

}
