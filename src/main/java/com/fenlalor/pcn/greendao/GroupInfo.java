/*
 * Holds one group record as plain string fields plus a nullable local numeric key, and lets that
 * record travel between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order, because a Parcel carries no
 * field names. CREATOR calls the Parcel constructor when the platform unmarshals a record.
 * GroupInfoDao builds instances through the all-fields constructor and copies values in and out
 * through the getters and setters, so each value set here ends up in the matching column of the
 * table.
 */
package com.fenlalor.pcn.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 群信息表
 */
public class GroupInfo implements Parcelable {
    /**
     * Stays null until the row is inserted; GroupInfoDao then writes the SQLite row id back here,
     * and hasKey uses null to tell a new record from a stored one.
     */
    public Long keyid;                   //本地自增主键
    private String id;              // 群主键
    private String groupname;       // 群名称
    private String descript;        // 群描述
    private String creater;         // 群主ID
    private String createtime;      // 创建时间
    private String groupstate;      // 群状态
    /**
     * Held as text like every other field, so no numeric parsing happens in this class.
     */
    private String personcount;     // 群人数
    private String grouptype;       // 群类型
    private String dismisstime;     // 群组解散时间
    private String createnodecode;  // 创建者接点
    private String createnodename;  // 创建者接点名字
    private String grouppic;        //群头像
    private String groupcode;       //群编号
    private String auditstate;      //审核状态
    private String authstate;       //授权状态
    private String grouppicfull;        //群头像

    /**
     * Reads fields back in the order writeToParcel wrote them. A leading byte of 0 means keyid was
     * null, and any other byte means a long follows. Adding, removing or reordering a field here
     * without the same change in writeToParcel shifts every later value into the wrong field.
     */
    protected GroupInfo(Parcel in) {
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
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
     * Zero because the record holds only strings and a long, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null boxed Long cannot be written with writeLong, so a presence byte goes first: null
        // writes only 0, while a value such as 42 writes 1 and then 42.
        if (keyid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(keyid);
        }
        // The remaining strings follow in declaration order; writeString accepts null and
        // readString returns it as null.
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
    /**
     * Used by the platform to rebuild GroupInfo objects and arrays from a Parcel; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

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

    /**
     * Argument order matches the column order GroupInfoDao.readEntity reads, from keyid at column
     * 0 through grouppicfull at column 16, so the DAO can pass cursor values by position.
     */
    public GroupInfo(Long keyid, String id, String groupname, String descript, String creater,
                     String createtime, String groupstate, String personcount, String grouptype,
                     String dismisstime, String createnodecode, String createnodename, String grouppic,
                     String groupcode, String auditstate, String authstate, String grouppicfull) {
        this.keyid = keyid;
        this.id = id;
        this.groupname = groupname;
        this.descript = descript;
        this.creater = creater;
        this.createtime = createtime;
        this.groupstate = groupstate;
        this.personcount = personcount;
        this.grouptype = grouptype;
        this.dismisstime = dismisstime;
        this.createnodecode = createnodecode;
        this.createnodename = createnodename;
        this.grouppic = grouppic;
        this.groupcode = groupcode;
        this.auditstate = auditstate;
        this.authstate = authstate;
        this.grouppicfull = grouppicfull;
    }

    /**
     * Leaves every field null, including keyid, so an object built this way counts as not yet
     * stored.
     */
    public GroupInfo() {
    }
}
