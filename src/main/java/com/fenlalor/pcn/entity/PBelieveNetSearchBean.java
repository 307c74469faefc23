/*
 * A mutable row for the network search entries. Both fields are filled through setters and hold 0
 * and null until they are set.
 */
package com.fenlalor.pcn.entity;

/**
 * 网络搜索入口的一行：图标资源和搜索项名称。
 */
public class PBelieveNetSearchBean {

    private int searchIcon;
    private String searchName;

    public int getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(int searchIcon) {
        this.searchIcon = searchIcon;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
