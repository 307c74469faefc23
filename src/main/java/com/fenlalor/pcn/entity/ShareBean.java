/*
 * A mutable share-panel entry. icon is an int resource reference and name is the platform label;
 * both are set through setters and default to 0 and null.
 */
package com.fenlalor.pcn.entity;

/**
 * 分享面板中的一个平台：图标资源和名称。
 */
public class ShareBean {

    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
