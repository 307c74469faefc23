/*
 * Supplies group details and membership actions to a single CommonCallback, marking each result
 * with a tag: 1 for group info, 2 for members, 3 for dissolving and 4 for quitting. getGroupInfo
 * reads the local greenDAO table on an IO thread and falls back to the network list of the user's
 * groups only when no row matches. The other methods each send one request through NetWorkManager
 * and report isSuccess, server messages and onFail text under their own tag. The network calls
 * need a context that is an AppCompatActivity.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.GroupInfoDao;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Description: 群的详情
 */

public class GroupInfoModel implements Model {

    /**
     * The model holds no state, so each caller can create its own instance.
     */
    public GroupInfoModel() {

    }

    /**
     * Looks the group up in the local database first and falls back to the network list of my
     * groups. Success uses tag 1, and a failed network fetch is passed to onFailure with tag 1.
     */
    public void getGroupInfo(Context context, String groupid, boolean isShowDialog, CommonCallback callback) {
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<GroupInfo>() {
            @Nullable
            @Override
            public GroupInfo doInBackground() throws Throwable {
                // The query runs inside doInBackground, so database access stays off the calling
                // thread.
                GroupInfoDao dao = DBManager.getInstance(context).getDaoSession().getGroupInfoDao();
                // greenDAO's unique() returns null when no row has this id and throws if more than
                // one row matches.
                return dao.queryBuilder().where(GroupInfoDao.Properties.Id.eq(groupid)).unique();

            }

            @Override
            public void onSuccess(@Nullable GroupInfo groupInfo) {

                // 本地没有时从网络获取我的群组列表再查找
                if (ObjectUtils.isEmpty(groupInfo)) {
                    // A new PBelieveModel fetches the group list. Its response is passed to the
                    // anonymous callback below.
                    PBelieveModel pBelieveModel = new PBelieveModel();
                    // If no returned group has this id, callback is never
                    // answered, so callers must not wait on it.
                    pBelieveModel.getMyGroups(context, true, false, new CommonCallback() {
                        @Override
                        public void onSuccess(Object response, String msg, int tag) {
                            // The response is expected to be a List<GroupInfo>; the cast is
                            // unchecked.
                            List<GroupInfo> list = (List<GroupInfo>) response;
                            if (!ObjectUtils.isEmpty(list)) {
                                for (int i = 0; i < list.size(); i++) {
                                    GroupInfo groupInfo = list.get(i);
                                    LogUtils.eTag(groupInfo.getId(), groupid);
                                    // Ids are compared with equals, and break stops at the first
                                    // match, so only one success is reported even if the list
                                    // repeats the id.
                                    if (groupInfo.getId().equals(groupid)) {
                                        LogUtils.e(groupid);
                                        callback.onSuccess(groupInfo, "", 1);
                                        break;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg, int tag) {
                            // The inner failure's tag is dropped and replaced with 1, so the
                            // caller sees it as a group-info failure.
                            callback.onFailure(errorMsg, 1);
                        }
                    });
                } else {
                    // On a local hit the row is reported under tag 1 without any network request.
                    callback.onSuccess(groupInfo, "", 1);
                }


            }
        });


    }

    public void getGroupMember(Context context, String groupid, boolean isShowDialog, CommonCallback callback) {
        // The groupid is sent with the fixed arguments 1 and 3000. On success the GroupMemberBean
        // data is reported under tag 2.
        NetWorkManager.getRequest().queryGroupMember(groupid, 1, 3000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<GroupMemberBean>>((AppCompatActivity) context, isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse<GroupMemberBean> response) {
                        if (response.isSuccess()) {

                            callback.onSuccess(response.getData(), "", 2);
                        } else {
                            callback.onFailure(response.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callback.onFailure(errorMsg, 2);
                    }
                });
    }

    public void dissmissGroup(Context context, String groupid, boolean isShowDialog, CommonCallback callback) {
        NetWorkManager.getRequest().dissmissGroup(groupid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // On success the server message is passed as msg, whereas tags 1 and 2
                            // pass an empty string.
                            callback.onSuccess(response, response.getMessage(), 3);
                        } else {
                            callback.onFailure(response.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callback.onFailure(errorMsg, 3);
                    }
                });
    }

    public void quitGroup(Context context, String groupid, boolean isShowDialog, CommonCallback callback) {
        // Same flow as dissmissGroup but against quitGroup, reported under tag 4.
        NetWorkManager.getRequest().quitGroup(groupid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShowDialog) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response, response.getMessage(), 4);
                        } else {
                            callback.onFailure(response.getMessage(), 4);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        callback.onFailure(errorMsg, 4);
                    }
                });
    }


}
