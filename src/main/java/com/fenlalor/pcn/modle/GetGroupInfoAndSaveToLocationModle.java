/*
 * Stores a group's data locally by making two requests in a row: one for the member list, and one
 * for the group itself through GetOneGroupInfoAndSaveToLocationModle.
 */
package com.fenlalor.pcn.modle;

import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.UserInfoData;

import java.util.List;

/**
 * 获取群信息并保存到本地
 */
public class GetGroupInfoAndSaveToLocationModle {
    public static void getGroupInfoAndSaveToLocation(String targetId) {
       GetGroupUserInfoModle.getGroupUserInfo(null, targetId, new GetGroupUserInfoModle.OnGetGroupUserInfoListener() {
            @Override
            public void onSuccess(Object object) {
                //保存到数据库
                final List<UserInfoData> list = (List<UserInfoData>) object;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            DBManager.getInstance(MyApplication.getInstance()).getDaoSession().getUserDao().insertOrReplace(list.get(i));
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        // This runs right after the member request is made, whatever that request's outcome.
        GetOneGroupInfoAndSaveToLocationModle.getOneGroupInfoAndSaveToLocation(targetId);
    }
}
