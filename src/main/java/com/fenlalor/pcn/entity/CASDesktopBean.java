/*
 * Holds one desktop entry and supports passing it between Android components as a Parcelable and
 * sorting it by hottotal, highest first. writeToParcel and the Parcel constructor must handle
 * fields in the same order, which differs from the declaration order: hottotal, recommendtotal,
 * sid, company and templateinfo come last. company has only a getter and templateinfo has no
 * accessor, so after construction they are filled only by unparceling or by reflection.
 */
package com.fenlalor.pcn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CASDesktopBean implements Parcelable, Comparable<CASDesktopBean> {


    /**
     * id : 4
     * title : 机构推送-5
     * introduction : 机构推送-5
     * isaddhome : 0
     */

    private int id;
    private String logo;
    private String title;
    private String introduction;
    /**
     * isaddhome and isbindaccount are int flags, not booleans, and are parceled with writeInt.
     */
    private int isaddhome;

    private String homeurl;
    private String startappident;
    private int isbindaccount;
    private String loginurl;
    private int hottotal;
    private String company;
    private int recommendtotal;
    private String sid;
    /**
     * No getter or setter exists for this field; it only travels through the parcel.
     */
    private String templateinfo;

    public int getRecommendtotal() {
        return recommendtotal;
    }

    public void setRecommendtotal(int recommendtotal) {
        this.recommendtotal = recommendtotal;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIsaddhome() {
        return isaddhome;
    }

    public void setIsaddhome(int isaddhome) {
        this.isaddhome = isaddhome;
    }

    public String getHomeurl() {
        return homeurl;
    }

    public void setHomeurl(String homeurl) {
        this.homeurl = homeurl;
    }

    public String getStartappident() {
        return startappident;
    }

    public void setStartappident(String startappident) {
        this.startappident = startappident;
    }

    public int getIsbindaccount() {
        return isbindaccount;
    }

    public void setIsbindaccount(int isbindaccount) {
        this.isbindaccount = isbindaccount;
    }

    public String getLoginurl() {
        return loginurl;
    }

    public void setLoginurl(String loginurl) {
        this.loginurl = loginurl;
    }

    public int getHottotal() {
        return hottotal;
    }

    public void setHottotal(int hottotal) {
        this.hottotal = hottotal;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Returns 1 when this hottotal is less than the other and 0 when equal, so a sort puts 30 before
     * 10.
     */
    @Override
    public int compareTo(CASDesktopBean o) {
        // Comparing with < and == instead of subtracting avoids int overflow for extreme hottotal
        // values; a null argument throws NullPointerException.
        if (this.hottotal < o.getHottotal()) {
            return 1;
        } else {
            return this.hottotal == o.getHottotal() ? 0 : -1;
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel data is read by position, so a field added here must be added at the same position in
     * the Parcel constructor, or every later field reads a shifted value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.logo);
        dest.writeString(this.title);
        dest.writeString(this.introduction);
        dest.writeInt(this.isaddhome);
        dest.writeString(this.homeurl);
        dest.writeString(this.startappident);
        dest.writeInt(this.isbindaccount);
        dest.writeString(this.loginurl);
        dest.writeInt(this.hottotal);
        dest.writeInt(this.recommendtotal);
        dest.writeString(this.sid);
        dest.writeString(this.company);
        dest.writeString(this.templateinfo);
    }

    public CASDesktopBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; protected, so only CREATOR and
     * subclasses call it.
     */
    protected CASDesktopBean(Parcel in) {
        this.id = in.readInt();
        this.logo = in.readString();
        this.title = in.readString();
        this.introduction = in.readString();
        this.isaddhome = in.readInt();
        this.homeurl = in.readString();
        this.startappident = in.readString();
        this.isbindaccount = in.readInt();
        this.loginurl = in.readString();
        this.hottotal = in.readInt();
        this.recommendtotal = in.readInt();
        this.sid = in.readString();
        this.company = in.readString();
        this.templateinfo = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so its name
     * and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<CASDesktopBean> CREATOR = new Parcelable.Creator<CASDesktopBean>() {
        @Override
        public CASDesktopBean createFromParcel(Parcel source) {
            return new CASDesktopBean(source);
        }

        @Override
        public CASDesktopBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new CASDesktopBean[size];
        }
    };
}
