/*
 * Presenter for the wealth screen whose replies come in on two callback interfaces. onSuccess
 * handles codes 1 and 2, the purse list and the bottom resource list. onNewSuccess and
 * onNewFailure handle codes 3 and 4, and the failure path also carries a result code.
 * checkUserLevel keeps its URL in a field before the request so the code 3 reply can hand it back
 * to the view.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.NewCommonCallback;
import com.fenlalor.pcn.mvp.model.MyWealthModel;
import com.fenlalor.pcn.mvp.view.MyWealthView;
import com.fenlalor.pcn.net.response.BaseResponse;

import java.util.List;

public class MyWealthPresenterImpl
        extends BasePresenter<MyWealthModel, MyWealthView>
        implements MyWealthPresenter, CommonCallback, NewCommonCallback {

    /**
     * Holds the URL from the latest checkUserLevel call, which is handed to the view together with
     * the code 3 success result.
     */
    private String h5_Url = "";

    public MyWealthPresenterImpl(Context context) {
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
        switch (requestCode){
            case 1:
                //钱包数据
                List pursebeans = (List) object;
                // An empty or null purse list is not shown, which leaves the view's earlier purse
                // data in place.
                if (!ObjectUtils.isEmpty(pursebeans)){
                    getView().showPurse(pursebeans);
                }
                break ;
            case 2:
                //获取底部的资源列表
                List adItems = (List) object;
                // Unlike the purse list, the bottom list is passed on even when it is empty or
                // null.
                getView().showBottomData(adItems);
                break ;
        }
    }

    @Override
    public void onFailure(String msg, int requestCode) {

    }

    @Override
    public void requestPurseData() {
        model.getUserPurse(mContext,false,this);
    }

    @Override
    public void parseBottomData() {
        model.getBottomData(mContext,this);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void checkUserLevel(String url) {
        // Stored before the request because the reply carries no URL; a second call before the
        // first reply replaces it, so both replies return the newer URL.
        h5_Url = url;
        model.checkEnjoyLimit(mContext,true,this);
    }

    @Override
    public void checkUeUserIsBind() {
        model.getUeUserInfo(mContext,true,this);
    }

    @Override
    public void onNewSuccess(Object data, String message, int requestCode) {
        switch (requestCode){
            case 3:
                BaseResponse baseResponse = (BaseResponse) data;
                // Code 3 passes the whole response rather than just its data, together with the
                // URL saved in checkUserLevel.
                getView().checkResult(baseResponse,h5_Url);
                break;
            case 4:
                // Any success for code 4 counts as bound.
                getView().isBindUeUser(true);
                break;
        }
    }

    @Override
    public void onNewFailure(int resultCode, String message, int requestCode) {
        switch (requestCode){
            case 3:
                getView().checkResultFailure(resultCode, message);
                break;
            case 4:
                // On failure, result code 1 still means bound, and every other code means not
                // bound: resultCode 1 gives true and resultCode 0 gives false.
                boolean isBindUeUser = (resultCode == 1);
                getView().isBindUeUser(isBindUeUser);
                break;
        }
    }
}
