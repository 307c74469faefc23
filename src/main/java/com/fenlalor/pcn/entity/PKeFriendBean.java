/*
 * A read-only record for one registered contact from the phone-number lookup. phones is a single
 * string, so if there are several numbers they stay together in one field.
 */
package com.fenlalor.pcn.entity;

/**
 * 通讯录中已注册的好友（P-K / P信好友），由 phonestring 查询接口按列表返回。
 */
public class PKeFriendBean {

    private String name;
    private String phones;
    private String photo;
    private String nodeid;
    private String gradename;

    public String getName() {
        return name;
    }

    public String getPhones() {
        return phones;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNodeid() {
        return nodeid;
    }

    public String getGradename() {
        return gradename;
    }
}
