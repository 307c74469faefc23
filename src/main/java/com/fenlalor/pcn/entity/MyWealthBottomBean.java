/*
 * A flat row that pairs a menu name with one function entry's fields. All values are set only
 * through the constructor, since the class has no setters.
 */
package com.fenlalor.pcn.entity;

/**
 * 我的财富页底部列表的一项，由菜单名和功能入口展开而来。
 */
public class MyWealthBottomBean {

    private String menuname;
    private String funName;
    private String chName;
    private String logo;
    /**
     * display, valid and errMsg are stored but have no getters, so nothing outside this class can
     * read them.
     */
    private boolean display;
    private boolean valid;
    private String errMsg;
    private String url;

    /**
     * Argument order matters. After menuname come funName, chName and logo, then the two flags,
     * then errMsg and url. Swapping two String arguments still compiles but stores the wrong
     * values.
     */
    public MyWealthBottomBean(String menuname, String funName, String chName, String logo, boolean display,
                              boolean valid, String errMsg, String url) {
        this.menuname = menuname;
        this.funName = funName;
        this.chName = chName;
        this.logo = logo;
        this.display = display;
        this.valid = valid;
        this.errMsg = errMsg;
        this.url = url;
    }

    public String getMenuname() {
        return menuname;
    }

    public String getFunName() {
        return funName;
    }

    public String getChName() {
        return chName;
    }

    public String getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
