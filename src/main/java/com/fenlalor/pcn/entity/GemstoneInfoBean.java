/*
 * Pairs a menuid with its list of funcs entries. stonetype is a String, so compare it with "1",
 * "2" or "3", not with ints; picurl and url give each entry's image and link.
 */
package com.fenlalor.pcn.entity;

import java.util.List;

/**
 * 宝石活动配置（stoneactivity）：menuid 1 为轮播图，2 为各色宝石的说明页。
 */
public class GemstoneInfoBean {

    private int menuid;
    private List<FuncsBean> funcs;

    public int getMenuid() {
        return menuid;
    }

    public List<FuncsBean> getFuncs() {
        return funcs;
    }

    public static class FuncsBean {
        /** 1 绿色，2 黄色，3 红色 */
        private String stonetype;
        private String picurl;
        private String url;

        public String getStonetype() {
            return stonetype;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getUrl() {
            return url;
        }
    }
}
