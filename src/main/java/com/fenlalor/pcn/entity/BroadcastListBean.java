/*
 * Holds one page of broadcast search results; getItem() returns null if no item list was set.
 */
package com.fenlalor.pcn.entity;

import com.fenlalor.pcn.greendao.BroadcastInfo;

import java.util.List;

/**
 * 广播搜索结果，item 为当前页的广播。
 */
public class BroadcastListBean {

    private List<BroadcastInfo> item;

    public List<BroadcastInfo> getItem() {
        return item;
    }
}
