/*
 * Holds one group record (a numeric row key and sixteen text fields such as name, creator, states
 * and picture paths) as an object that greenDAO stores in a table row and that Android can pass
 * between components as a Parcel. Every value except the key is kept as a string, including the
 * person count and the times, so any parsing is left to callers. The Parcel constructor reads back
 * exactly the sequence writeToParcel writes: a flag byte, an optional long, then the sixteen
 * strings in declaration order.
 */
package com.fenlalor.pcn.greendao;

import android.os.Parcel;
import android.os.Parcelable;

public class BroadcastInfo implements Parcelable {

    /**
     * Local row key, separate from the text id below; it stays null until the row is inserted and
     * the DAO writes the generated row id into it.
     */
    public Long keyid;
    /** 群组编号 */
    private String id;
    /** 群组名称 */
    private String groupname;
    /** 群组描述 */
    private String descript;
    /** 创建者 */
    private String creater;
    /** 创建时间 */
    private String createtime;
    /** 群组状态 */
    private String groupstate;
    /** 群组内人数 */
    private String personcount;
    /** 群组类型 */
    private String grouptype;
    /** 解散时间 */
    private String dismisstime;
    /** 创建节点编码*/
    private String createnodecode;
    /** 创建节点名称*/
    private String createnodename;
    /** 群组图片*/
    private String grouppic;
    /** 群组号*/
    private String groupcode;
    /** 群组审核状态 */
    private String auditstate;
    /** 群组权限状态 */
    private String authstate;
    /** 群组图片全路径*/
    private String grouppicfull;
    /**
     * Takes every field in table-column order. The DAO's readEntity passes cursor values to it
     * positionally, so swapping two parameters would silently swap the values, because all but the
     * first are Strings.
     */
    public BroadcastInfo(Long keyid, String id, String groupname, String descript, String creater, String createtime, String groupstate, String personcount, String grouptype, String dismisstime, String createnodecode, String createnodename, String grouppic, String groupcode, String auditstate, String authstate,String grouppicfull) {
        this.keyid=keyid;
        this.id=id;
        this.groupname=groupname;
        this.descript=descript;
        this.creater=creater;
        this.createtime=createtime;
        this.groupstate=groupstate;
        this.personcount=personcount;
        this.grouptype=grouptype;
        this.dismisstime=dismisstime;
        this.createnodecode=createnodecode;
        this.createnodename=createnodename;
        this.grouppic=grouppic;
        this.groupcode=groupcode;
        this.auditstate=auditstate;
        this.authstate=authstate;
        this.grouppicfull=grouppicfull;
    }

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public BroadcastInfo() {
    }

    protected BroadcastInfo(Parcel in) {
        // A 0 flag byte means writeToParcel saw a null key and wrote no long, so nothing more is
        // read for it.
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        // The strings must be read in exactly the order they were written. A new field must go in
        // at the same position in both methods, or every later field shifts by one.
        id = in.readString();
        groupname = in.readString();
        descript = in.readString();
        creater = in.readString();
        createtime = in.readString();
        groupstate = in.readString();
        personcount = in.readString();
        grouptype = in.readString();
        dismisstime = in.readString();
        createnodecode = in.readString();
        createnodename = in.readString();
        grouppic = in.readString();
        groupcode = in.readString();
        auditstate = in.readString();
        authstate = in.readString();
        grouppicfull = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays when it unparcels the object; it delegates
     * to the Parcel constructor.
     */
    public static final Creator<BroadcastInfo> CREATOR = new Creator<BroadcastInfo>() {
        @Override
        public BroadcastInfo createFromParcel(Parcel in) {
            return new BroadcastInfo(in);
        }

        @Override
        public BroadcastInfo[] newArray(int size) {
            return new BroadcastInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, so a flag byte records whether the key is present: 0 for
        // null, or 1 followed by the value.
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        // writeString accepts null, so null text fields come back as null after the round trip.
        dest.writeString(id);
        dest.writeString(groupname);
        dest.writeString(descript);
        dest.writeString(creater);
        dest.writeString(createtime);
        dest.writeString(groupstate);
        dest.writeString(personcount);
        dest.writeString(grouptype);
        dest.writeString(dismisstime);
        dest.writeString(createnodecode);
        dest.writeString(createnodename);
        dest.writeString(grouppic);
        dest.writeString(groupcode);
        dest.writeString(auditstate);
        dest.writeString(authstate);
        dest.writeString(grouppicfull);
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    /**
     * id is the group's own text identifier, not the table key; the table stores it in a UNIQUE
     * column.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGroupstate() {
        return groupstate;
    }

    public void setGroupstate(String groupstate) {
        this.groupstate = groupstate;
    }

    public String getPersoncount() {
        return personcount;
    }

    public void setPersoncount(String personcount) {
        this.personcount = personcount;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public String getDismisstime() {
        return dismisstime;
    }

    public void setDismisstime(String dismisstime) {
        this.dismisstime = dismisstime;
    }

    public String getCreatenodecode() {
        return createnodecode;
    }

    public void setCreatenodecode(String createnodecode) {
        this.createnodecode = createnodecode;
    }

    public String getCreatenodename() {
        return createnodename;
    }

    public void setCreatenodename(String createnodename) {
        this.createnodename = createnodename;
    }

    public String getGrouppic() {
        return grouppic;
    }

    public void setGrouppic(String grouppic) {
        this.grouppic = grouppic;
    }

    public String getGroupcode() {
        return groupcode;
    }

    public void setGroupcode(String groupcode) {
        this.groupcode = groupcode;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getGrouppicfull() {
        return grouppicfull;
    }

    public void setGrouppicfull(String grouppicfull) {
        this.grouppicfull = grouppicfull;
    }
}
