/*
 * Sends three friend-related requests and reports each result to a CommonCallback, tagging the
 * outcome 1, 2 or 3 in method order. Each call moves results onto the main thread and subscribes
 * with an RxSubscriber built from the caller's AppCompatActivity with the loading flag fixed to
 * true, so callers cannot turn it off. Server success passes getData; server refusal and transport
 * errors pass only a message.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddressListModel implements Model {

    // 通过邀请码加好友
    public void invitationFriend(Context context, String phone, final CommonCallback commonCallback) {
        // The phone argument goes to userGetPKe unchanged; the result data reaches the callback
        // with type 1.
        NetWorkManager.getRequest().userGetPKe(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), 1);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 1);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        // ex.getMessage may be null, so the callback can receive a null message
                        // alongside type 1.
                        commonCallback.onFailure(ex.getMessage(), 1);
                    }
                });
    }

    // 添加pxin指定好友
    public void getPxinFriend(Context context, String friendId, final CommonCallback commonCallback) {
        // friendId is passed as given; every outcome is tagged type 2.
        NetWorkManager.getRequest().getPxinFriend(friendId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), 2);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 2);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        commonCallback.onFailure(ex.getMessage(), 2);
                    }
                });
    }

    // 添加pke指定好友
    public void getPKeFriend(Context context, String friendId, final CommonCallback commonCallback) {
        // Same flow as getPxinFriend but through getPKeFriend, tagged type 3; a presenter using
        // one callback for both must switch on the type.
        NetWorkManager.getRequest().getPKeFriend(friendId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, true) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), 3);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                        commonCallback.onFailure(ex.getMessage(), 3);
                    }
                });
    }


}
