/*
 * Serializable holder pairing a site-type code with the list of selected URLItem entries; the
 * fields are public and also reachable through getters and setters.
 */
package com.fenlalor.pcn.entity;

import java.io.Serializable;
import java.util.List;

public class AddURLBean implements Serializable {

    /**
     * 类型 0普通站点 1nbs站点 2cbm站点 3数通云
     */
    public String URLType;

    /**
     * 选中的列表
     */
    public List<URLItem> URLItemList;

    public AddURLBean() {
    }

    public AddURLBean(String type) {
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getURLItemList.
     */
    public AddURLBean(String type, List<URLItem> items) {
        this.URLType = type;
        this.URLItemList = items;
    }

    public String getURLType() {
        return URLType;
    }

    public void setURLType(String URLType) {
        this.URLType = URLType;
    }

    public List<URLItem> getURLItemList() {
        return URLItemList;
    }

    public void setURLItemList(List<URLItem> URLItemList) {
        this.URLItemList = URLItemList;
    }
}
