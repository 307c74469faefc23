/*
 * Holds a face search reply: a result object with its list of matched users, each with an id and a
 * similarity score.
 */
package com.fenlalor.pcn.baidufp.model;

import java.util.List;

/**
 * 人脸搜索应答：result.user_list 按分数从高到低列出匹配到的用户。
 */
public class FaceSearchModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Field names follow the reply's snake_case keys so they match it one to one.
         */
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {
            private String user_id;
            /**
             * The similarity score returned by the service, held as a double.
             */
            private double score;

            public String getUser_id() {
                return user_id;
            }

            public double getScore() {
                return score;
            }
        }
    }
}
