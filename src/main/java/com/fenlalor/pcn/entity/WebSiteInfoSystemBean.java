/*
 * Describes one website entry (address, title, icon path and colour, id, order, remarks and a
 * desktop flag) and lets it move between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move eight fields in one fixed order, and CREATOR rebuilds instances through
 * that constructor. titlecolor is left out of the parcel, so a copy rebuilt from a parcel has it
 * null.
 */
package com.fenlalor.pcn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class WebSiteInfoSystemBean implements Parcelable {


    /**
     * remarks :
     * seq : 9
     * isaddmydesktop : true
     * websiteid : 19
     * title : 邮箱
     * address : http://mail.btime.com
     * iconurl : /upload/websiteicon/site_mail.png
     * iconcolor :
     * titlecolor : null
     */

    //网站链接地址
    private String  address;
    //网站名称
    private String  title;
    /**
     * Typed as Object, and the sample shows null. It is never written to the parcel, so it does
     * not survive a round trip.
     */
    private Object  titlecolor;

    private boolean isaddmydesktop;
    private String remarks;
    private int     seq;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering, adding or
     * removing a field on one side only would shift every later read onto the wrong value.
     */
    protected WebSiteInfoSystemBean(Parcel in) {
        remarks = in.readString();
        seq = in.readInt();
        // The flag travels as one byte. Any non-zero byte reads back as true, which matches the 1
        // or 0 written in writeToParcel.
        isaddmydesktop = in.readByte() != 0;
        websiteid = in.readInt();
        title = in.readString();
        address = in.readString();
        iconurl = in.readString();
        iconcolor = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(remarks);
        dest.writeInt(seq);
        dest.writeByte((byte) (isaddmydesktop ? 1 : 0));
        dest.writeInt(websiteid);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(iconurl);
        dest.writeString(iconcolor);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Used by the Parcelable framework to rebuild single instances and typed arrays. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<WebSiteInfoSystemBean> CREATOR = new Creator<WebSiteInfoSystemBean>() {
        @Override
        public WebSiteInfoSystemBean createFromParcel(Parcel in) {
            return new WebSiteInfoSystemBean(in);
        }

        @Override
        public WebSiteInfoSystemBean[] newArray(int size) {
            return new WebSiteInfoSystemBean[size];
        }
    };

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public boolean isIsaddmydesktop() {
        return isaddmydesktop;
    }

    public void setIsaddmydesktop(boolean isaddmydesktop) {
        this.isaddmydesktop = isaddmydesktop;
    }

    public int getWebsiteid() {
        return websiteid;
    }

    public void setWebsiteid(int websiteid) {
        this.websiteid = websiteid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    //网站icon图标
    private String    iconurl;
    private String  iconcolor;
    private int     websiteid;

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getIconcolor() {
        return iconcolor;
    }

    public void setIconcolor(String iconcolor) {
        this.iconcolor = iconcolor;
    }

    public Object getTitlecolor() {
        return titlecolor;
    }

    public void setTitlecolor(Object titlecolor) {
        this.titlecolor = titlecolor;
    }
}
