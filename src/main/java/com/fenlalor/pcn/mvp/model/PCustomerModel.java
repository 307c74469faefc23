/*
 * Fetches four kinds of data from the backend (an ad list, the user purse list, the user stone
 * list and invitation data) and hands each result to a caller-supplied CommonCallback. Every
 * method follows the same path: it issues a request through NetWorkManager, delivers the reply on
 * the Android main thread, and uses an RxSubscriber to separate server-level success from failure.
 * Each request tags its callbacks with a fixed number from 1 to 4, so one callback object serving
 * several of these calls can tell which reply arrived.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.AdListBean;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class PCustomerModel implements Model {
    /**
     * 获取广告请求
     *
     * @param context
     * @param isShow
     * @param callBack
     */
    public void getAdList(Context context, boolean isShow, final CommonCallback callBack) {
        // The argument 1 is passed to getAdList as is. The reply is moved to the main thread so
        // the callback may touch views. The context is cast to AppCompatActivity for RxSubscriber,
        // so passing any other Context type throws ClassCastException.
        NetWorkManager.getRequest().getAdList(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<AdListBean>>>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse<List<AdListBean>> listBaseResponse) {
                        // A reply that arrives over the network can still carry a server failure,
                        // and isSuccess decides between the two. The failure path forwards the
                        // server message under the same tag 1.
                        if (listBaseResponse.isSuccess()) {
                            callBack.onSuccess(listBaseResponse.getData(), "", 1);
                        } else {
                            callBack.onFailure(listBaseResponse.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // The base handling runs first, then the caller is told with tag 1. This
                        // is the same tag a server-side failure uses, so the tag alone does not
                        // tell the two failure kinds apart.
                        super.onFail(msg);
                        callBack.onFailure(msg, 1);
                    }
                });
    }

    /**
     * 获取钱包列表
     *
     * @param context
     * @param isShow
     * @param callBack
     */
    public void getUserPurse(Context context, boolean isShow, final CommonCallback callBack) {
        NetWorkManager.getRequest().getUserPurse()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<UserPurseBean>>>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserPurseBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // Success passes the data with an empty message string and tag 2, so
                            // the server's message is not forwarded on this path.
                            callBack.onSuccess(listBaseResponse.getData(), "", 2);
                        } else {
                            callBack.onFailure(listBaseResponse.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callBack.onFailure(msg, 2);
                    }
                });
    }

    /**
     * 获取宝石数量
     *
     * @param context
     * @param isShow
     * @param callBack
     */
    public void getGemNum(Context context, boolean isShow, final CommonCallback callBack) {
        NetWorkManager.getRequest().getUserStone()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<UserStoneBean>>>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse<List<UserStoneBean>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            // Tag 3 identifies the stone list returned by getUserStone.
                            callBack.onSuccess(listBaseResponse.getData(), "", 3);
                        } else {
                            callBack.onFailure(listBaseResponse.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callBack.onFailure(msg, 3);
                    }
                });
    }

    /**
     * 获取邀请列表
     * @param context
     * @param isShow
     * @param callBack
     */
    public void getInvitationUser(Context context, boolean isShow, final CommonCallback callBack) {
        NetWorkManager.getRequest().getInvitationUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<InvitationUserBean>>((AppCompatActivity) context,isShow) {
                    @Override
                    public void onSuccess(BaseResponse<InvitationUserBean> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            callBack.onSuccess(listBaseResponse.getData(), "", 4);
                        } else {
                            callBack.onFailure(listBaseResponse.getMessage(), 4);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callBack.onFailure(msg, 4);

                    }
                });
    }
}
