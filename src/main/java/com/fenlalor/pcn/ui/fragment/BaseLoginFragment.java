/*
 * Serves as the base for login screens. It creates a LoginModel and a LoginPresenterImpl, uses
 * itself as the LoginView, and offers navigation to the login and registration fragments. login
 * asks the AuthnHelper SDK for a token and passes that token, with a timestamp, to the presenter.
 * authorizationCallBack has the presenter save the account and login type before it calls login.
 * finishSelf, reached through LoginView, opens MainActivity, marks the activity result OK and
 * finishes the host activity.
 */
package com.fenlalor.pcn.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.mvp.model.LoginModel;
import com.fenlalor.pcn.mvp.presenter.LoginPresenterImpl;
import com.fenlalor.pcn.mvp.view.LoginView;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.utils.TimeUtils;

import org.json.JSONObject;

public abstract class BaseLoginFragment extends BaseFragment<LoginModel, LoginView, LoginPresenterImpl>
        implements View.OnClickListener, LoginView {


    protected String mPwd;
    protected String mAccount;

    private String mOtherNodeId;
    private int mType;

    @Override
    public LoginModel createModel() {
        return new LoginModel();
    }

    @Override
    public LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(getActivity());
    }

    @Override
    public LoginView createView() {
        return this;
    }


    public void initViewClickListener(View view) {
        view.setOnClickListener(this);
    }

    public void toLogin(String account,int type,int actionType) {
        // Replaces this fragment in its container with a new LoginFragment and adds the change to
        // the back stack, so pressing back returns here.
        FragmentUtils.replace(this, LoginFragment.getInstance(account,type,actionType), "LoginFragment", true);
    }

    public void toRegister(String account,int type) {
        FragmentUtils.replace(this, RegisterFragment.getInstance(account,type), "RegisterFragment", true);
    }

    public void login() {
        // The timestamp is taken before the token request starts, so the value sent with the token
        // marks when the login began.
        final String tm = TimeUtils.getDateString();
        final AuthnHelper mAuthnHelper = AuthnHelper.getInstance(MyApplication.getInstance());
        mAuthnHelper.mobileAuth("YOUR_APP_ID", "YOUR_APP_KEY", new TokenListener() {

            @Override
            public void onGetTokenComplete(int code, JSONObject jsonObject) {

                // If the SDK returns no JSON or no token key, an empty token is passed on anyway,
                // so the presenter's login runs on every completed request.
                String token = "";
                if (jsonObject != null && jsonObject.has("token")) {
                    token = jsonObject.optString("token");
                }
                presenter.login(tm, token);
            }
        });

    }

    /**
     * Stores both values on the fragment and has the presenter save them before the token request
     * starts.
     */
    public void authorizationCallBack(String mOtherNodeId, int mType) {
        this.mOtherNodeId = mOtherNodeId;
        this.mType = mType;
        presenter.saveAccount(mOtherNodeId);
        presenter.saveLoginType(mType);
        login();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter together with the view, so its cleanup follows the view's lifetime.
        presenter.clear();
    }

    @Override
    public void bindAccount() {
    }

    @Override
    public void finishSelf() {
        // If the login activity has no action type, MainActivity is opened with only the 0
        // argument; otherwise the action type is passed on as well.
        if (ObjectUtils.isEmpty(LoginActivity.loginActivity.actionType)) {
            MainActivity.actionStart(getActivity(), 0);
        } else {
            MainActivity.actionStart(getActivity(), 0, LoginActivity.loginActivity.actionType);
        }
        // The result is set to RESULT_OK before finish, so whatever started the login activity
        // receives a success result.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
