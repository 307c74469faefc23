/*
 * Describes one gift, with its id, name, picture, purse id, price, remarks, unit name and a public
 * isSelect flag, and can be written into and rebuilt from an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types, or the
 * values land in the wrong fields when read back.
 */
package com.fenlalor.pcn.rongyun.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftType implements Parcelable {

    private int Id;
    private String Giftname;
    private String Giftpic;
    private int Giftpurseid;
    private int Price;
    private String Remarks;
    /**
     * Public and mutable, unlike the other fields, and carried through the parcel as a single
     * byte.
     */
    public boolean isSelect;
    private String Unitname;

    /**
     * Declaring this constructor removes the implicit no-argument one, so code outside this
     * package and its subclasses gets new instances through CREATOR.createFromParcel.
     */
    protected GiftType(Parcel in) {
        Id = in.readInt();
        Giftname = in.readString();
        Giftpic = in.readString();
        Giftpurseid = in.readInt();
        Price = in.readInt();
        Remarks = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written in writeToParcel.
        isSelect = in.readByte() != 0;
        Unitname = in.readString();
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getId() {
        return Id;
    }

    public void setGiftname(String Giftname) {
        this.Giftname = Giftname;
    }

    public String getGiftname() {
        return Giftname;
    }

    public void setGiftpic(String Giftpic) {
        this.Giftpic = Giftpic;
    }

    public String getGiftpic() {
        return Giftpic;
    }

    public void setGiftpurseid(int Giftpurseid) {
        this.Giftpurseid = Giftpurseid;
    }

    public int getGiftpurseid() {
        return Giftpurseid;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public int getPrice() {
        return Price;
    }

    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    public String getRemarks() {
        return Remarks;
    }

    /**
     * Used by the Parcelable machinery to rebuild instances; newArray only allocates an array of
     * the requested size, filled with nulls.
     */
    public static final Creator<GiftType> CREATOR = new Creator<GiftType>() {
        @Override
        public GiftType createFromParcel(Parcel in) {
            return new GiftType(in);
        }

        @Override
        public GiftType[] newArray(int size) {
            return new GiftType[size];
        }
    };

    public String getUnitname() {
        return Unitname;
    }

    public void setUnitname(String unitname) {
        Unitname = unitname;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(Giftname);
        dest.writeString(Giftpic);
        dest.writeInt(Giftpurseid);
        dest.writeInt(Price);
        dest.writeString(Remarks);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeString(Unitname);
    }
}
