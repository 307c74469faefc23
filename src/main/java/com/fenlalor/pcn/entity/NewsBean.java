/*
 * A read-only notice record. createtime stays a raw string, so any date formatting or sorting has
 * to happen outside this class.
 */
package com.fenlalor.pcn.entity;

/**
 * 通告。
 */
public class NewsBean {

    private String title;
    private String url;
    private String picurl;
    private String createtime;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getCreatetime() {
        return createtime;
    }
}
