/*
 * Sends up-code and auth-code requests to the model and unpacks each BaseResponse reply by its
 * numeric code. A delivered reply still needs isSuccess() before the view is told anything. A
 * failed request goes to onNewFailure, where the two list loads report onFailLoad and every other
 * code becomes a toast.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.NewCommonCallback;
import com.fenlalor.pcn.mvp.model.AuthenticationCodeModel;
import com.fenlalor.pcn.mvp.view.AuthenticationCodeView;
import com.fenlalor.pcn.net.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationCodePresenterImpl extends BasePresenter<AuthenticationCodeModel, AuthenticationCodeView> implements AuthenticationCodePresenter, NewCommonCallback {

    public AuthenticationCodePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getUEMyUpCode() {
        model.getUEMyUpCode(mContext, true,this);
    }

    public void getMyUEAuthCode() {
        model.getMyUEAuthCode(mContext, true, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void useUeUpCode(String op, String id, String areacode, String account, String devicemodel, String deviceid) {
        model.useUeUpCode(mContext, op, id, areacode, account, devicemodel, deviceid, true, this);
    }

    @Override
    public void onNewSuccess(Object t, String msg, int code) {
        switch (code) {
            // Code 71 refreshes the up-code list. A null data field becomes an empty list, so the
            // view always receives a list; when isSuccess() is false, nothing reaches the view and
            // no message is shown.
            case 71:
                BaseResponse ueupcodes_res = ((BaseResponse) t);
                if (ueupcodes_res.isSuccess()) {
                    if (ueupcodes_res.getData() != null) {
                        getView().refreshUEMyUpCodeData((List) ueupcodes_res.getData());

                    } else {
                        getView().refreshUEMyUpCodeData(new ArrayList<>());

                    }
                }

                break;
            // Follows the same pattern as 71, for the auth-code list.
            case 72:
                BaseResponse aythcodes_res = ((BaseResponse) t);
                if (aythcodes_res.isSuccess()) {
                    if (aythcodes_res.getData() != null) {
                        getView().refreshMyUEAuthCodeData((List) aythcodes_res.getData());

                    } else {
                        getView().refreshMyUEAuthCodeData(new ArrayList<>());

                    }
                }
                break;
            case 73:
                BaseResponse baseResponse = (BaseResponse) t;
                if (baseResponse.isSuccess()) {
                    getView().useUeCodeSuccess();
                } else {
                    // Appending "" makes a null message show as the text "null" rather than
                    // passing null to the toast.
                    ToastUtils.showShort(baseResponse.getMessage() + "");
                }

                break;

        }
    }

    @Override
    public void onNewFailure(int cunt, String msg, int code) {
        // Failures of the list loads 71 and 72 go to the view's onFailLoad with no toast; every
        // other code, 73 included, shows msg instead.
        switch (code) {
            case 71:
            case 72:
                getView().onFailLoad();

                break;
            default:
                ToastUtils.showShort(msg);
                break;

        }
    }
}
