/*
 * Looks up a user by id through HttpRequestModle and hands the first entry of the returned list to
 * the listener. An empty list becomes a failure with a user-not-found message, so callers get
 * onSuccess only when at least one record came back.
 */
package com.fenlalor.pcn.modle;

import android.content.Context;

import com.fenlalor.pcn.ben.MyFriendRequestResultBean;

public class GetUserInfoModle {
    public static void getUserInfo(Context context, String id, final OnGetUserInfoListener listener){
        HttpRequestModle.queryUserInfo(context, id, new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                MyFriendRequestResultBean friends= (MyFriendRequestResultBean) object;
                if (friends.Data.isEmpty()) {
                    if (listener!=null)
                    listener.onFailure("用户不存在");
                    return;
                }
                if (listener!=null)
                listener.onSuccess(friends.getData().get(0));
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener!=null)
                listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * The type parameter is not used; success still receives a plain Object.
     */
    public interface OnGetUserInfoListener<UserInfoData>{
        void onSuccess(Object userInfoData);
        void onFailure(String errorMsg);
    }
}
