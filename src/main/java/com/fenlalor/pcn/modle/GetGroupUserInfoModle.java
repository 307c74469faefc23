/*
 * Queries a group's member list through HttpRequestModle and passes the outcome to an optional
 * listener. A failure message is also printed to standard output before it is passed on.
 */
package com.fenlalor.pcn.modle;

import android.content.Context;

public class GetGroupUserInfoModle {

    public static void getGroupUserInfo(Context context, final String id, final OnGetGroupUserInfoListener listener){
        HttpRequestModle.getQueryGroupUser(context,id, new HttpRequestModle.HttpRequestCallBack(){

            @Override
            public void onSuccess(Object object) {
                if (listener!=null)
                listener.onSuccess(object);
            }

            @Override
            public void onFailure(String errorMsg) {
                System.out.println("查询群组成员"+errorMsg);
                if (listener!=null)
                listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * Callback for the member query; success receives whatever object HttpRequestModle delivers,
     * without conversion.
     */
    public interface OnGetGroupUserInfoListener {
        void onSuccess(Object object);

        void onFailure(String errorMsg);
    }
}
