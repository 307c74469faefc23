/*
 * Describes a desktop: its id, title, update time and list of website shortcuts, plus a checked
 * flag for selection in a list. It can be passed between Android components as a Parcelable, but
 * only desktopid, title and websites are parceled, so after a round trip checked is false and
 * updatetime is null. Each website is a nested WebsitesBean that parcels its own six fields.
 */
package com.fenlalor.pcn.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DesktopBean implements Parcelable {
    /**
     * UI selection state only; it is not written to the parcel.
     */
    private boolean checked; //标识是否选中
    /**
     * Has only a getter and is not parceled, so an unparceled copy returns null.
     */
    private String updatetime;
    private int desktopid;
    private String title;
    /**
     * Starts as an empty list so default-constructed beans return a non-null list; setWebsites can
     * still replace it with null.
     */
    private ArrayList<WebsitesBean> websites = new ArrayList<>();

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public int getDesktopid() {
        return desktopid;
    }

    public void setDesktopid(int desktopid) {
        this.desktopid = desktopid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the live list, so callers that add or remove websites change this bean directly.
     */
    public ArrayList<WebsitesBean> getWebsites() {
        return websites;
    }

    public void setWebsites(ArrayList<WebsitesBean> websites) {
        this.websites = websites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.desktopid);
        dest.writeString(this.title);
        // writeList writes each element with its class name followed by its own writeToParcel
        // data, which readArrayList relies on to rebuild WebsitesBean objects.
        dest.writeList(this.websites);

    }

    public DesktopBean() {
    }

    protected DesktopBean(Parcel in) {
        this.desktopid = in.readInt();
        this.title = in.readString();
        // The WebsitesBean class loader lets Parcel resolve the nested class named in the parcel
        // and find its CREATOR.
        websites = in.readArrayList(WebsitesBean.class.getClassLoader());
    }

    public static final Creator<DesktopBean> CREATOR = new Creator<DesktopBean>() {
        @Override
        public DesktopBean createFromParcel(Parcel source) {
            return new DesktopBean(source);
        }

        @Override
        public DesktopBean[] newArray(int size) {
            return new DesktopBean[size];
        }
    };

    /**
     * One website shortcut: id, title, address, and icon URL and colors kept as plain strings.
     */
    public static class WebsitesBean implements Parcelable {
        private int websiteid;
        private String title;
        private String address;
        private String iconurl;
        private String iconcolor;
        private String titlecolor;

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

        public String getTitlecolor() {
            return titlecolor;
        }

        public void setTitlecolor(String titlecolor) {
            this.titlecolor = titlecolor;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.websiteid);
            dest.writeString(this.title);
            dest.writeString(this.address);
            dest.writeString(this.iconurl);
            dest.writeString(this.iconcolor);
            dest.writeString(this.titlecolor);
        }

        public WebsitesBean() {
        }

        /**
         * Reads the six fields in the same order that writeToParcel writes them.
         */
        public WebsitesBean(Parcel in) {
            this.websiteid = in.readInt();
            this.title = in.readString();
            this.address = in.readString();
            this.iconurl = in.readString();
            this.iconcolor = in.readString();
            this.titlecolor = in.readString();
        }

        /**
         * Used by readArrayList in the outer class to rebuild each element of the websites list.
         */
        public static final Creator<WebsitesBean> CREATOR = new Creator<WebsitesBean>() {
            @Override
            public WebsitesBean createFromParcel(Parcel source) {
                return new WebsitesBean(source);
            }

            @Override
            public WebsitesBean[] newArray(int size) {
                return new WebsitesBean[size];
            }
        };
    }
}
