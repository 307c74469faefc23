/*
 * Downloads one user's profile through GetUserInfoModle and upserts it into the local user table.
 * It then pushes the id, friend name and portrait into the RongIM user-info cache. Failures are
 * ignored, so nothing is stored when the user is missing or the request fails.
 */
package com.fenlalor.pcn.modle;

import android.net.Uri;

import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class GetUserInfoAndSaveToLocationModle {
    public static void getUserInfoAndSaveToLocation(String targetId) {
        GetUserInfoModle.getUserInfo(null, targetId, new GetUserInfoModle.OnGetUserInfoListener() {
            @Override
            public void onSuccess(Object object) {
                UserInfoData userInfoData = (UserInfoData) object;
                String userId = String.valueOf(userInfoData.getNodeId());
                String userAppPhotoUrl = userInfoData.getAppPhoto();
                //添加到本地数据库
                DBManager.getInstance(MyApplication.getInstance()).getDaoSession().getUserDao().insertOrReplace(userInfoData);
                //刷新融云缓存
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, userInfoData.getFriendName(), userAppPhotoUrl == null ? null : Uri.parse(userAppPhotoUrl)));
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
