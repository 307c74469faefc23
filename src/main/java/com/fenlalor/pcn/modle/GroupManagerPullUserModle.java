/*
 * Forwards a group-and-users request to HttpRequestModle.groupManagerPullUserToGroup and passes
 * its result to an optional listener.
 */
package com.fenlalor.pcn.modle;

import android.content.Context;

public class GroupManagerPullUserModle {

    public static void groupManagerPullUserToGroup(Context context, String userids, String groupid, final OnGroupManagerPullUserListener listener) {
        // The parameters arrive as userids then groupid but are passed on as groupid then userids.
        HttpRequestModle.groupManagerPullUserToGroup(context, groupid, userids, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                if (listener!=null)
                    listener.onSuccess(object);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener!=null)
                    listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * Success receives the raw result object.
     */
    public interface OnGroupManagerPullUserListener{
        void onSuccess(Object object);
        void onFailure(String errorMsg);
    }
}
