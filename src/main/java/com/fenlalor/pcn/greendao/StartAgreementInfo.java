/*
 * Holds one locally stored agreement record, made of a nullable key, a node code and an agreement
 * time, and carries it through a Parcel; StartAgreementInfoDao persists it. writeToParcel and the
 * Parcel constructor must keep the same field order: the presence byte and optional keyid first,
 * then nodecode, then aggreeDate.
 */
package com.fenlalor.pcn.greendao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地保存的同意信息表
 */
public class StartAgreementInfo implements Parcelable{

    public Long keyid;
    public String nodecode;                        //接点code，唯一性
    public String aggreeDate;                      //同意时间

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null keyid writes only a 0 byte; a value writes 1 and then the long, which the Parcel
        // constructor reads back in the same order.
        if (keyid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(keyid);
        }
        dest.writeString(nodecode);
        dest.writeString(aggreeDate);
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

    public String getAggreeDate() {
        return aggreeDate;
    }

    public void setAggreeDate(String aggreeDate) {
        this.aggreeDate = aggreeDate;
    }

    protected StartAgreementInfo(Parcel in) {
        if (in.readByte() == 0) {
            keyid = null;
        } else {
            keyid = in.readLong();
        }
        nodecode = in.readString();
        aggreeDate = in.readString();
    }

    public static final Creator<StartAgreementInfo> CREATOR = new Creator<StartAgreementInfo>() {
        @Override
        public StartAgreementInfo createFromParcel(Parcel in) {
            return new StartAgreementInfo(in);
        }

        @Override
        public StartAgreementInfo[] newArray(int size) {
            return new StartAgreementInfo[size];
        }
    };

    /**
     * Argument order matches the columns StartAgreementInfoDao.readEntity reads, from keyid at 0
     * to aggreeDate at 2.
     */
    public StartAgreementInfo(Long keyid, String nodecode, String aggreeDate) {
        this.keyid = keyid;
        this.nodecode = nodecode;
        this.aggreeDate = aggreeDate;
    }

    public StartAgreementInfo() {
    }
}
