/*
 * Drives the CAS screen. createCas refreshes a CasView from the model's response. bindCasUser
 * sends a binding request with this presenter as the CommonCallback, so its reply comes back
 * through onSuccess with code 7 and triggers bindCasResult. Both requests pass isDialog true.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.response.BaseResponse;

public class CasPresenterImpl extends BasePresenter<CasModel, CasView> implements CasPresenter, CommonCallback {

    public CasPresenterImpl(Context context) {
        super(context);
    }


    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void createCas(int caseRefreshType) {
        // On success the view is refreshed with the response payload, then the server message is
        // shown as a short toast.
        model.createCas(mContext, caseRefreshType, true, new ModelCallback<BaseResponse<CASDesktopBean>>() {
            @Override
            public void onSuccess(BaseResponse<CASDesktopBean> data) {
                getView().refreshView(data.getData());
                ToastUtils.showShort(data.getMessage());
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    @Override
    public void bindCasUser(String userName, int bindType) {
        // userName is forwarded as the model's json argument.
        model.bindCasUser(mContext,userName,bindType,true,this);
    }

    @Override
    public void getData(boolean isDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onSuccess(Object data, String msg, int requestCode) {
        switch (requestCode) {
            // bind cas user
            case 7:
                getView().bindCasResult();
                break;
        }
    }

    @Override
    public void onFailure(String msg, int requestCode) {

    }
}
