/*
 * A read-only site category. parentid holds the parent's typeid, so typeid 5 with parentid 0 is a
 * top-level category, and its children have parentid 5.
 */
package com.fenlalor.pcn.entity;

/**
 * 系统网址分类。parentid 为 0 的是一级分类（顶部标签），其余挂在对应的父分类下。
 */
public class SystemSiteTypesBean {

    private int typeid;
    private int parentid;
    private String typename;

    public int getTypeid() {
        return typeid;
    }

    public int getParentid() {
        return parentid;
    }

    public String getTypename() {
        return typename;
    }
}
