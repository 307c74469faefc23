/*
 * A Parcelable news channel holding an id and a name. writeToParcel and the Parcel constructor
 * write and read the same two strings, and they must keep the same order.
 */
package com.fenlalor.pcn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻频道。推荐频道的 id 为空。频道列表经 Intent 传给频道管理页，所以可打包。
 */
public class NewsClassificationBean implements Parcelable {

    private String id;
    private String name;

    /**
     * Reads id first and then name, matching writeToParcel. Changing the order in only one of the
     * two places swaps the fields after unparceling.
     */
    protected NewsClassificationBean(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static factory that Android requires to rebuild single instances and arrays
     * from a Parcel; without it, unparceling fails.
     */
    public static final Creator<NewsClassificationBean> CREATOR = new Creator<NewsClassificationBean>() {
        @Override
        public NewsClassificationBean createFromParcel(Parcel in) {
            return new NewsClassificationBean(in);
        }

        @Override
        public NewsClassificationBean[] newArray(int size) {
            return new NewsClassificationBean[size];
        }
    };
}
