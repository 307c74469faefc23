/*
 * Holds the muted-members query reply: a success flag, a message and a list of per-user entries.
 * No field has a setter, so values can only arrive by reflection, and a field-based JSON mapper
 * would look for exactly these capitalized names.
 */
package com.fenlalor.pcn.rongyun.bean;

import java.util.List;

/**
 * 查询群内被禁言用户的回包：每个被禁言用户的 ID 与禁言到的时间。
 */
public class QueryGroupGagUserResultBean {

    private boolean Result;
    private String Msg;
    private List<QueryGroupGagUserBean> Data;

    public boolean getResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public List<QueryGroupGagUserBean> getData() {
        return Data;
    }

    public static class QueryGroupGagUserBean {
        private String UserId;
        /**
         * The mute time stays the string it was received as; nothing here parses it.
         */
        private String Time;

        public String getUserId() {
            return UserId;
        }

        public String getTime() {
            return Time;
        }
    }
}
