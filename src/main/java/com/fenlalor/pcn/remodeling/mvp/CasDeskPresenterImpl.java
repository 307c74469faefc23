/*
 * Loads the CAS desktop list and pushes it to a CasDeskView. getCas calls CasDeskModel with an
 * anonymous ModelCallback, so model results reach the view through that path. onSuccess, keyed by
 * request code CASDesktop, is a second entry point for callers that report through CommonCallback.
 * Both paths skip a null or empty list and show data only when a view is attached.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.ModelCallback;

import java.util.ArrayList;

public class CasDeskPresenterImpl extends BasePresenter<CasDeskModel, CasDeskView> implements CasDeskPresenter, CommonCallback {

    public CasDeskPresenterImpl(Context context) {
        super(context);
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Request code matched in onSuccess; RecommendDeskPresenterImpl declares the same value 2
     * under the same name.
     */
    public static final int CASDesktop = 2;

    @Override
    public void onSuccess(Object data, String msg, int requestCode) {
        switch (requestCode) {
            case CASDesktop:
                // Unchecked cast: data must be an ArrayList, and its element type is not checked
                // here.
                ArrayList<CASDesktopBean> listcas = (ArrayList<CASDesktopBean>) data;
                // An empty or null list returns before touching the view, so whatever the view
                // showed before stays.
                if (ObjectUtils.isEmpty(listcas))
                    return;

                if (getView() != null) {
                    getView().showCas(listcas);
                }
                break;
        }
    }


    @Override
    public void onFailure(String msg, int requestCode) {
        // Every request code ends here, and the message goes straight to the view.
        getView().onFailMsg(msg);
    }

    @Override
    public void getData(boolean isDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getCas(boolean isDialog) {
        model.getCas(mContext, isDialog, new ModelCallback<ArrayList<CASDesktopBean>>() {
            @Override
            public void onSuccess(ArrayList<CASDesktopBean> CASDesktopBeans) {
                if (ObjectUtils.isEmpty(CASDesktopBeans))
                    return;

                if (getView() != null) {
                    getView().showCas(CASDesktopBeans);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
