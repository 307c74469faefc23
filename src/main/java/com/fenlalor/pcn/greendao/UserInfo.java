/*
 * Entity for a user row with the same ten fields as FriendInfo, and Parcelable so it can be passed
 * between Android components in a Bundle or Intent. writeToParcel and the Parcel constructor
 * mirror each other: a presence byte and optional long for keyid, then the nine strings in a fixed
 * order, which must stay identical on both sides.
 */
package com.fenlalor.pcn.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息表（好友、群成员等）
 */
public class UserInfo implements Parcelable {
    /**
     * Null until the row is inserted; the parcel format keeps that null distinct from 0.
     */
    private Long keyid;         //本地自增主键
    private String nodeid;      //接点id，唯一性
    private String nodecode;
    private String nodename;
    private String appphoto;
    private String gradename;
    private String gradeid;
    private String nickname;
    private String remarks;     //备注
    private String mobileno;

    public UserInfo() {
    }

    /**
     * Argument order matches columns 0 to 9 used by UserInfoDao.readEntity.
     */
    public UserInfo(Long keyid, String nodeid, String nodecode, String nodename, String appphoto, String gradename,
                    String gradeid, String nickname, String remarks, String mobileno) {
        this.keyid = keyid;
        this.nodeid = nodeid;
        this.nodecode = nodecode;
        this.nodename = nodename;
        this.appphoto = appphoto;
        this.gradename = gradename;
        this.gradeid = gradeid;
        this.nickname = nickname;
        this.remarks = remarks;
        this.mobileno = mobileno;
    }

    protected UserInfo(Parcel in) {
        // Java evaluates arguments left to right, so reads happen in the order writeToParcel
        // wrote: byte 0 means the key was null and no long follows, otherwise the long is read
        // next. Reordering either side shifts every later field into the wrong property.
        this(in.readByte() == 0 ? null : in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte is needed because writeLong cannot express null; keyid 42 writes 1 then
        // 42, while a null keyid writes only 0.
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        // writeString accepts null and readString gives it back, so the string fields need no
        // marker.
        dest.writeString(nodeid);
        dest.writeString(nodecode);
        dest.writeString(nodename);
        dest.writeString(appphoto);
        dest.writeString(gradename);
        dest.writeString(gradeid);
        dest.writeString(nickname);
        dest.writeString(remarks);
        dest.writeString(mobileno);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Required by the Parcelable contract for creating typed arrays.
            return new UserInfo[size];
        }
    };

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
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

    public String getGradeid() {
        return gradeid;
    }

    public void setGradeid(String gradeid) {
        this.gradeid = gradeid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }
}
