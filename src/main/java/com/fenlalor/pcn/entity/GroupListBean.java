/*
 * Holds one page of group search results; getItem() returns null if the reply had no item list.
 */
package com.fenlalor.pcn.entity;

import com.fenlalor.pcn.greendao.GroupInfo;

import java.util.List;

/**
 * 群组搜索结果，item 为当前页的群组。
 */
public class GroupListBean {

    private List<GroupInfo> item;

    public List<GroupInfo> getItem() {
        return item;
    }
}
