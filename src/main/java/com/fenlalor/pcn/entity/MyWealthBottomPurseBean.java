/*
 * Holds one menu of the wealth page with its nested function entries, filled by parsing, with no
 * setters. Each FuncsBean has the same fields as MyWealthBottomBean except the menu name, so a
 * menu with three funcs expands into three rows.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

/**
 * 我的财富页底部菜单：菜单名加其下的功能入口。
 */
public class MyWealthBottomPurseBean {

    private String menuname;
    private List<FuncsBean> funcs;

    public String getMenuname() {
        return menuname;
    }

    /**
     * Returns null when the menu had no funcs list, so check it before iterating.
     */
    public List<FuncsBean> getFuncs() {
        return funcs;
    }

    public static class FuncsBean {
        private String funName;
        private String chName;
        private String logo;
        private boolean display;
        private boolean valid;
        private String errMsg;
        private String url;

        public String getFunName() {
            return funName;
        }

        public String getChName() {
            return chName;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * isDisplay and isValid return false when the keys were missing from the response.
         */
        public boolean isDisplay() {
            return display;
        }

        public boolean isValid() {
            return valid;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public String getUrl() {
            return url;
        }
    }
}
