/*
 * Refreshes the local copy of one group. It downloads the user's full group list, finds the entry
 * whose id matches targetId, upserts that entry into the local group table and updates the RongIM
 * group cache with its name and no portrait. The search and the writes run on a new background
 * thread. A failed download, a null list or an empty list leaves everything unchanged.
 */
package com.fenlalor.pcn.modle;

import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.ben.MyGroupRequestResultBean;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupInforData;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class GetOneGroupInfoAndSaveToLocationModle {

    public static void getOneGroupInfoAndSaveToLocation(final String targetId) {
        GetMyGroupModle.getMyGroup(new GetMyGroupModle.OnGetMyGroupListener() {
            @Override
            public void onSuccess(Object object) {
                final MyGroupRequestResultBean myGroup = (MyGroupRequestResultBean) object;
                if (myGroup == null || myGroup.Data == null || myGroup.Data.size() <= 0)
                    return;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (GroupInforData groupInfo : myGroup.Data) {
                            // The id is converted to its string form and compared with targetId,
                            // so targetId must be written in exactly the same form to match.
                            String groupId = String.valueOf(groupInfo.getId());
                            if (groupId.equals(targetId)) {
                                //添加到本地数据库
                                DBManager.getInstance(MyApplication.getInstance()).getDaoSession().getGroupDao().insertOrReplace(groupInfo);
                                //刷新融云缓存
                                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupInfo.getGroupname(), null));
                                break;
                            }
                        }
                    }
                }).start();

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }
}
