/*
 * Passes RecommendDeskModel's results to a RecommendDeskView. getRecommend registers this
 * presenter as the callback. A reply with code RecommendDesktop goes to showRecommend, and
 * failures go to the view's onFailure with their code. Both paths do nothing when no view is
 * attached.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;

import java.util.ArrayList;

public class RecommendDeskPresenterImpl extends BasePresenter<RecommendDeskModel, RecommendDeskView> implements RecommendDeskPresenter, CommonCallback {

    public RecommendDeskPresenterImpl(Context context) {
        super(context);
    }

    @Override
    protected void onViewDestroy() {

    }

    public static final int RecommendDesktop = 0;
    public static final int CASDesktop = 2;

    @Override
    public void onSuccess(Object data, String msg, int requestCode) {
        switch (requestCode) {
            case RecommendDesktop:
                // Nothing is checked here: a null or empty list is passed to the view as received.
                ArrayList<DesktopBean> listRec = (ArrayList<DesktopBean>) data;

                if (getView() != null) {
                    getView().showRecommend(listRec);
                }
                break;
        }
    }


    @Override
    public void onFailure(String msg, int requestCode) {
        if (getView() != null) {
            getView().onFailure(msg, requestCode);
        }
    }

    @Override
    public void getData(boolean isDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getRecommend(boolean isDialog) {
        model.getDesktopRecommendDate(mContext, isDialog, this);
    }

}
