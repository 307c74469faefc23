/*
 * Models one personal-center menu group: a menu name and its list of function entries, each with
 * an internal name, display name, logo and URL. Only the per-entry red-dot flag can be changed
 * after the object is built; every other field has a getter alone.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

/**
 * 个人中心菜单（配置项 usercentermenu）：一组菜单名加其下的功能入口。
 */
public class UserCenterMenuBean {

    private String menuname;
    /**
     * Null unless something assigned it, so callers that iterate it must allow for a missing list.
     */
    private List<FuncsBean> funcs;

    public String getMenuname() {
        return menuname;
    }

    public List<FuncsBean> getFuncs() {
        return funcs;
    }

    public static class FuncsBean {
        private String funName;
        private String chName;
        private String logo;
        private String url;
        /** 是否显示红点，本地状态 */
        private boolean pushMsg;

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

        public boolean isPushMsg() {
            return pushMsg;
        }

        public void setPushMsg(boolean pushMsg) {
            this.pushMsg = pushMsg;
        }
    }
}
