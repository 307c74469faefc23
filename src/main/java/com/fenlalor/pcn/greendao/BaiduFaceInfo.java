/*
 * Holds one stored face record (a numeric row key plus two text values) as an object that greenDAO
 * maps to a table row and that Android can pass between components as a Parcel. writeToParcel and
 * the Parcel constructor must write and read the same fields in the same order, because a Parcel
 * carries no field names.
 */
package com.fenlalor.pcn.greendao;

import android.os.Parcel;
import android.os.Parcelable;

public class BaiduFaceInfo implements Parcelable {

    /**
     * Row key; it stays null until the row is inserted, and then the DAO writes the new row id
     * here.
     */
    public Long keyid;
    /** 节点编码 */
    public String nodecode;
    /** 人脸标识 */
    public String faceKey;

    protected BaiduFaceInfo(Parcel in) {
        // Mirrors writeToParcel: a flag byte of 0 means the key was null and no long follows it.
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        nodecode = in.readString();
        faceKey = in.readString();
    }

    public BaiduFaceInfo(Long keyid, String nodecode, String faceKey) {
        this.keyid = keyid;
        this.nodecode = nodecode;
        this.faceKey = faceKey;
    }

    public BaiduFaceInfo() {

    }

    public static final Creator<BaiduFaceInfo> CREATOR = new Creator<BaiduFaceInfo>() {
        @Override
        public BaiduFaceInfo createFromParcel(Parcel in) {
            return new BaiduFaceInfo(in);
        }

        @Override
        public BaiduFaceInfo[] newArray(int size) {
            return new BaiduFaceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (keyid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyid);
        }
        dest.writeString(nodecode);
        dest.writeString(faceKey);
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
    }

    public String getFaceKey() {
        return faceKey;
    }

    public void setFaceKey(String faceKey) {
        this.faceKey = faceKey;
    }
}
