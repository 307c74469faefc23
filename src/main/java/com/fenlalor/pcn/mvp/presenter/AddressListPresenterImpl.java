/*
 * Forwards invitation and friend-list requests to the model, with this presenter as the callback,
 * then routes each reply by its numeric code: successes go to the matching view method and
 * failures only to a toast.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.AddressListModel;
import com.fenlalor.pcn.mvp.view.AddressListView;

import java.util.ArrayList;

public class AddressListPresenterImpl extends BasePresenter<AddressListModel, AddressListView> implements AddressListPresenter, CommonCallback {

    public AddressListPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * 1：邀请好友
     * 2：获取pxin好友
     * 3：获取pke好友
     */
    @Override
    public void onSuccess(Object t, String msg, int code) {
        // The ArrayList casts expect the model to deliver an ArrayList for codes 2 and 3; any
        // other type would throw ClassCastException here.
        switch (code) {
            case 1:
                getView().invitationSuccess();
                break;
            case 2:
                getView().pxinFriend((ArrayList) t);
                break;
            case 3:
                getView().pKeFriend((ArrayList) t);
                break;
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        // The view has no failure method, so every failed request shows its message here.
        ToastUtils.showShort(msg);
        switch (code) {
            case 1:

                break;
            case 2:

                break;
            case 3:

                break;
        }
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void invitationFriend(String name) {
        // Concatenating with "" turns a null argument into the text "null" instead of passing null
        // on; the page-index methods below do the same.
        model.invitationFriend(mContext, "" + name, this);
    }

    @Override
    public void getPxinFriend(String pageindex) {
        model.getPxinFriend(mContext, "" + pageindex, this);
    }

    @Override
    public void getPKeFriend(String pageindex) {
        model.getPKeFriend(mContext, "" + pageindex, this);

    }
}
