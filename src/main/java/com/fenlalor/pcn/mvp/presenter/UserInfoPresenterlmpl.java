/*
 * Presenter for the user info screen that loads profile data and sign status from UserInfoModel. A
 * successful profile response either carries a LoginInfo, which is saved through AppDataUtils
 * before the view refreshes, or otherwise an AuthenticationSavedInfoBean for the auth state. Sign
 * status is asked for with the current node code and handed to the view unchanged.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;
import android.widget.Toast;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.mvp.model.UserInfoModel;
import com.fenlalor.pcn.mvp.view.UserInfoView;
import com.fenlalor.pcn.net.response.BaseResponse;

public class UserInfoPresenterlmpl extends BasePresenter<UserInfoModel, UserInfoView> {



    public UserInfoPresenterlmpl(Context context) {
        super(context);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is passed straight through to the model.
        model.getPersonInfo(mContext, isRefresh, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {

                Object object =  data.getData();

                // A LoginInfo payload is stored as user data and as cache data before the view
                // redraws, so later AppDataUtils readers see the new profile.
                if(object instanceof  LoginInfo){


                    LoginInfo loginInfo = (LoginInfo) object;
                    AppDataUtils.saveUserData(loginInfo);
                    AppDataUtils.saveUserCacheData(loginInfo);
                    getView().refreshView(loginInfo);
                    getView().finishRefresh();

                }else {

                    // Any payload that is not a LoginInfo is cast to AuthenticationSavedInfoBean,
                    // and this branch does not call finishRefresh.
                    AuthenticationSavedInfoBean authenticationSavedInfoBean = (AuthenticationSavedInfoBean) object;
                    getView().refreshAuthState(authenticationSavedInfoBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The refresh indicator is stopped before the error message is shown as a short
                // toast.
                getView().finishRefresh();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void getMoreData() {

    }

    public void getSignStatus(){
        // Uses the node code held by AppDataUtils when the call is made; a failure leaves the view
        // unchanged.
        model.signedStatus(mContext, AppDataUtils.getNodeCode(), true, new ModelCallback<SignedStatusBean>() {
            @Override
            public void onSuccess(SignedStatusBean signedStatusBean) {
                getView().signStatus(signedStatusBean);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

}
