/*
 * Presenter for network search. Each beginSearch method forwards the keyword to the matching model
 * search with itself as callback. onSuccess sends the list result to one of four view methods by
 * request code 1 to 4. Failures and unknown codes never reach the view.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PBelieveNetSearchModel;
import com.fenlalor.pcn.mvp.view.PBelieveNetSearchView;

import java.util.List;

public class PBelieveNetSearchPresenterImpl extends BasePresenter<PBelieveNetSearchModel, PBelieveNetSearchView> implements PBelieveNetSearchPresenter, CommonCallback {


    public PBelieveNetSearchPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onSuccess(Object object, String msg, int requestCode) {
        // Each result is cast to a raw List without checking its elements, so the data must be a
        // List or null; any other type fails the cast.
        switch (requestCode) {
            case 1:
                getView().showSearchUserInfoList((List) object);
                break;
            case 2:
                getView().showSearchGroupInfoList((List) object);
                break;
            case 3:
                getView().showSearchBroadcastInfoList((List) object);
                break;
            case 4:
                getView().showPulicServiceList((List) object);
                break;
        }
    }

    /**
     * A failed search leaves the view unchanged.
     */
    @Override
    public void onFailure(String msg, int requestCode) {

    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void beginSearchUser(String keyWord) {
        model.searchUser(mContext, keyWord, true, this);
    }

    @Override
    public void beginSearchGroup(String keyWord) {
        model.searchGroup(mContext, keyWord, true, this);
    }

    @Override
    public void beginSearchBroadcast(String keyWord) {
        model.searchBroadcast(mContext, keyWord, true, this);
    }

    @Override
    public void beginSearchPublicService(String keyWord) {
        model.searchPublicService(mContext, keyWord, true, this);
    }
}
