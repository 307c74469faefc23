/*
 * Wraps the home screen's server calls. Each public method gets an Observable from
 * NetWorkManager.getRequest(), moves delivery to the Android main thread and subscribes an
 * RxSubscriber built from the caller's activity, which also takes the flag for showing progress. A
 * reply whose isSuccess() is true sends its data, a second string and a tag to
 * CommonCallback.onSuccess, while a refused reply or a thrown error goes to onFailure with the
 * same tag. The three desktop fetches take a timestamp before sending and hand it back on success;
 * the other calls pass an empty string or the server message. The face check alone skips
 * NetWorkManager and RxSubscriber and calls APIService directly, with a token read from shared
 * preferences.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.home.Constants;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.exception.ApiException;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Each request reports to a shared CommonCallback with an int tag (a code from home.Constants, or
 * 1002), so one callback can tell the replies apart. Changing a tag affects every caller that
 * switches on it. Every RxSubscriber here casts the Context to AppCompatActivity, so any other
 * Context throws ClassCastException.
 */
public class HomeModel extends CommonModel {

    /**
     * Fetches the recommended desktop entries as an ArrayList<DesktopBean> and reports them under
     * Constants.RecommendDesktop. The request argument is the stored value that AppDataUtils keeps
     * for Desktop1.
     */
    public void getDesktopRecommendDate(Context mContext, boolean showProgress, final CommonCallback commonCallback) {
        // The time is taken before the request goes out, so the string handed to onSuccess marks
        // when the fetch began, not when the reply arrived.
        String updateTime = TimeUtils.getTime(System.currentTimeMillis());
        NetWorkManager.getRequest().getDesktopRecommend(AppDataUtils.getDesktop1UpdateTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ArrayList<DesktopBean>>>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<DesktopBean>> response) {
                        // isSuccess() separates a reply the server refused from a transport error:
                        // a refusal carries the server text in getMessage(), and that text becomes
                        // the failure message.
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), updateTime, Constants.RecommendDesktop);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.RecommendDesktop);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs before the callback, so RxSubscriber's own error
                        // handling happens first. Then the exception's message, which may be null,
                        // goes to the callback.
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.RecommendDesktop);
                    }
                });
    }

    /**
     * Same flow as the recommended list, but it uses the stored Desktop2 value and the tag
     * Constants.MyDesktop. The success path and both failure paths share that one tag, so the
     * callback can route every outcome of this request.
     */
    public void getMyCardDate(Context mContext, boolean showProgress, final CommonCallback commonCallback) {
        String updateTime = TimeUtils.getTime(System.currentTimeMillis());
        NetWorkManager.getRequest().getDesktopMy(AppDataUtils.getDesktop2UpdateTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ArrayList<DesktopBean>>>((AppCompatActivity) mContext,
                        showProgress) {

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<DesktopBean>> response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), updateTime, Constants.MyDesktop);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.MyDesktop);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.MyDesktop);
                    }
                });
    }

    /**
     * Unlike the two desktop list fetches, the subscriber here is typed with a raw BaseResponse.
     * The callback gets getData() with no declared element type and has to cast it itself. Tag:
     * Constants.CASDesktop.
     */
    public void getCas(Context mContext, boolean showProgress, final CommonCallback commonCallback) {
        String updateTime = TimeUtils.getTime(System.currentTimeMillis());
        NetWorkManager.getRequest().getCas(AppDataUtils.getDesktop3UpdateTime())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), updateTime, Constants.CASDesktop);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.CASDesktop);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.CASDesktop);
                    }
                });
    }

    /**
     * Sends the caller-built parameter map unchanged; this method adds no keys. No timestamp
     * applies, so an empty string fills the second callback argument. Tag:
     * Constants.MOVETITLELABEL.
     */
    public void swapDesktopOrderMy(Context mContext, Map<String, Object> param, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().swapDesktopOrderMy(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), "", Constants.MOVETITLELABEL);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.MOVETITLELABEL);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.MOVETITLELABEL);
                    }
                });
    }

    /**
     * Same shape as swapDesktopOrderMy, reporting under Constants.EDITLABEL. The map's contents
     * are entirely the caller's responsibility.
     */
    public void editDesktopMy(Context mContext, Map<String, Object> param, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().editDesktopMy(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), "", Constants.EDITLABEL);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.EDITLABEL);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.EDITLABEL);
                    }
                });
    }

    /**
     * Reports under Constants.DELETELABEL. A refused delete and a network error both reach
     * onFailure and can only be told apart by their message text.
     */
    public void deleteDesktopMy(Context mContext, Map<String, Object> param, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().deleteDesktopMy(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), "", Constants.DELETELABEL);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.DELETELABEL);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.DELETELABEL);
                    }
                });
    }

    /**
     * The tag here is the literal 3, not a Constants field, so the callback has to match on 3 to
     * recognise a website edit.
     */
    public void editWebSiteMy(Context mContext, Map<String, Object> param, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().editWebSiteMy(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), "", 3);
                        } else {
                            commonCallback.onFailure(response.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), 3);
                    }
                });
    }

    /**
     * Takes no request argument. On success the reply's data and its server message both go to the
     * callback under Constants.GETNOTICES.
     */
    public void getNotices(Context mContext, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().getNotices()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // Passing getMessage() as the second argument lets the callback show
                            // the server's text together with the notice data.
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.GETNOTICES);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.GETNOTICES);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.GETNOTICES);
                    }
                });
    }

    /**
     * The city string goes straight to the request; this method does not check it for null or
     * empty. Tag: Constants.GETWEATHER.
     */
    public void getWeather(Context mContext, String city, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().getWeather(city)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.GETWEATHER);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.GETWEATHER);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.GETWEATHER);
                    }
                });
    }

    /**
     * The date string is forwarded as given, so the caller has to supply it already in the form
     * the request expects. Tag: Constants.SIGNEDSTATUS.
     */
    public void signedStatus(Context mContext, String date, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().signedStatus(date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.SIGNEDSTATUS);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.SIGNEDSTATUS);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.SIGNEDSTATUS);
                    }
                });
    }

    /**
     * Unlike most of its neighbours, this subscriber overrides onFail instead of onError. The
     * failure text the callback gets is the failStr that RxSubscriber hands to onFail, after the
     * base onFail has run.
     */
    public void sign(Context mContext, Map<String, Object> param, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().sign(param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.SIGNIN);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.SIGNIN);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, Constants.SIGNIN);
                    }
                });
    }

    /**
     * On success the auth status data goes out with an empty second argument; the server message
     * is used only when the reply is refused. Tag: Constants.AUTHSTATUS.
     */
    public void getAuthStatus(Context mContext, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().getAuthStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), "", Constants.AUTHSTATUS);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.AUTHSTATUS);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.AUTHSTATUS);
                    }
                });
    }

    /**
     * Runs a face verification through APIService instead of NetWorkManager. No Context,
     * RxSubscriber or progress flag is involved, and every outcome arrives through
     * OnResultListener under Constants.FACECONTRAST.
     */
    public void baiduFaceLogin(String imagePath, String appName, final CommonCallback commonCallback) {
        APIService apiService = APIService.getInstance();
        // Only wraps the path; nothing here checks that the image file exists before it goes to
        // verify.
        File file = new File(imagePath);
        // The token has to be set before verify is called. If nothing is stored under that key in
        // the "no_user" preferences, an empty string is set.
        apiService.setAccessToken(SPUtils.getInstance("no_user")
                .getString("baidu_face_sdk_token", ""));
        apiService.verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult responseResult) {
                // Any result counts as success here, so the callback has to inspect the
                // ResponseResult itself for the verification outcome.
                commonCallback.onSuccess(responseResult, "", Constants.FACECONTRAST);
            }

            @Override
            public void onError(FaceException e) {
                // Error code 18 reports the bare message. Any other code appends the number
                // directly, with no separator: message "fail" with code 7 becomes "fail7".
                if (e.getErrorCode() == 18) {
                    commonCallback.onFailure(e.getErrorMessage(), Constants.FACECONTRAST);
                } else {
                    commonCallback.onFailure(e.getErrorMessage() + e.getErrorCode(), Constants.FACECONTRAST);
                }
            }
        }, file, appName);
    }

    /**
     * The uuid is forwarded as the only request argument. On success the data and the server
     * message go out under Constants.CREATECAS.
     */
    public void createCas(Context mContext, String uuid, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().createCas(uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.CREATECAS);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.CREATECAS);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A Throwable without a message is treated as an ApiException, and its
                        // display message goes to the callback. Any error that has a message
                        // passes that message instead.
                        if (t.getMessage() == null) {
                            ApiException ex = (ApiException) t;
                            commonCallback.onFailure(ex.getDisplayMessage(), Constants.CREATECAS);
                        } else {
                            commonCallback.onFailure(t.getMessage(), Constants.CREATECAS);
                        }

                    }
                });
    }

    /**
     * Passes both the data and the server message under Constants.VERSIONUPDATE, so the callback
     * has the release information and the server's text together.
     */
    public void getLastVersion(Context mContext, boolean showProgress, final CommonCallback commonCallback) {
        NetWorkManager.getRequest().getLastVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.VERSIONUPDATE);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.VERSIONUPDATE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.VERSIONUPDATE);
                    }
                });
    }

    public void bindCasUser(Context mContext, String casId, String status, boolean showProgress, final CommonCallback commonCallback) {
        // status is parsed before the request is built. "1" becomes 1, while a null or non-numeric
        // value such as "a" throws NumberFormatException in the caller, and then no request is
        // sent.
        NetWorkManager.getRequest().bindCasUser(casId, Integer.parseInt(status))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            commonCallback.onSuccess(response.getData(), response.getMessage(), Constants.BINDCAS);
                        } else {
                            commonCallback.onFailure(response.getMessage(), Constants.BINDCAS);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        commonCallback.onFailure(t.getMessage(), Constants.BINDCAS);
                    }
                });
    }



    /**
     * 判断账号是否存在
     *
     * @param mContext
     * @param account
     * @param showProgress
     * @param commonCallback
     */
    public void validAccount(Context mContext, String account, boolean showProgress, final CommonCallback commonCallback) {
        // Same request and literal tag 1002 as LoginModel.validAccount, so either model's account
        // check lands in the same callback branch. Like sign, it reports failures through onFail.
        NetWorkManager.getRequest().validAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>((AppCompatActivity) mContext, showProgress) {

                    @Override
                    public void onSuccess(BaseResponse<ValidAccountBean> loginResponse) {
                        if (loginResponse.isSuccess()) {
                            commonCallback.onSuccess(loginResponse.getData(), loginResponse.getMessage(), 1002);
                        } else {
                            commonCallback.onFailure(loginResponse.getMessage(), 1002);
                        }
                    }

                    @Override
                    public void onFail(String failStr) {
                        super.onFail(failStr);
                        commonCallback.onFailure(failStr, 1002);
                    }
                });
    }
}
