/*
 * Performs the login-verification requests: environment check, check status, second-step login,
 * SMS sending, listing and removing bound devices, and enabling the check. One lazily built
 * instance holds a single loading dialog, shared by the Observer-based requests. These subscribe a
 * plain Observer that shows the dialog in onSubscribe when asked, hands the reply to a
 * VerifyCallBack in onNext, and dismisses the dialog in onError or onComplete. sendMsg uses
 * RxSubscriber instead. Replies are turned into JSON with Gson, then passed on as a string or
 * re-parsed into a typed bean, and errors become text through getErrorMsg.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jrmf360.rylib.common.model.BaseModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlalor.pcn.entity.DeviceBean;
import com.fenlalor.pcn.entity.FingerPrintOpenOrCloseBean;
import com.fenlalor.pcn.entity.FingerprintOpenStatus;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.exception.ApiException;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.MainActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.Map;

import retrofit2.HttpException;

public class VerifyModel extends BaseModel {
    /**
     * The singleton has one dialog reference. If two requests overlap, the second showLoading
     * dismisses the first dialog, and whichever request ends first closes the one still showing.
     */
    private QMUITipDialog mLoadingDialog;

    private VerifyModel() {

    }

    /**
     * The JVM initializes this holder only on the first getInstance call, creating INSTANCE once;
     * the private constructor prevents other instances.
     */
    private static class SingletonHolder {
        static final VerifyModel INSTANCE = new VerifyModel();
    }

    public static VerifyModel getInstance() {
        return SingletonHolder.INSTANCE;

    }

    private void showLoading(Context context) {
        // Dismissing first keeps this model to at most one visible dialog before the reference is
        // replaced.
        dismissLoading();
        mLoadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        mLoadingDialog.show();
    }

    private void dismissLoading() {
        // The null check covers calls made before any dialog has been built.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    //检测是否可登陆
    public void checkEnvIsSafe(final Context context, final boolean isshowLoading, Map<String, Object> map, final VerifyCallBack callback) {
        // The whole reply, result code and message included, is turned into a JSON string and
        // handed to onSuccess, so the caller must parse it and judge success itself. onFailure
        // follows only an error signalled on the stream.
        NetWorkManager.getRequest().checkEnvIsSafe(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs when the request starts, so the dialog is up for the
                        // whole call. onError and onComplete both dismiss it, covering either way
                        // the stream can end.
                        if (isshowLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String json = new Gson().toJson(response);
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        callback.onFailure(getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        // For a single-reply request, onComplete comes after onNext, so the dialog
                        // is still showing while the callback runs.
                        dismissLoading();
                    }
                });
    }

    //判断设置是否开启登录验证
    public void getSafeCheckStatus(Context context,final boolean isshowLoading, Map<String, Object> map, final VerifyCallBack callback) {
        NetWorkManager.getRequest().getSafeCheckStatus(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isshowLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String json = new Gson().toJson(response);
                        // Round-tripping through JSON turns the untyped BaseResponse into a
                        // FingerprintOpenStatus, filling only the fields whose names match. The
                        // bean goes to onSuccess whatever its result value.
                        FingerprintOpenStatus bean = new Gson().fromJson(json, new TypeToken<FingerprintOpenStatus>() {
                        }.getType());
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        callback.onFailure(getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    public void login2(Context context, Map<String, Object> map, final boolean isshowLoading, final VerifyCallBack callback) {
        NetWorkManager.getRequest().login2(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isshowLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String json = new Gson().toJson(response);
                        // The static MainActivity.isSkipStartAgreement flag is cleared on every
                        // reply, before the callback, whatever the reply contains.
                        MainActivity.isSkipStartAgreement = false;
                        callback.onSuccess(json);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        callback.onFailure(getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Unlike the other methods, this uses RxSubscriber, so context must be an AppCompatActivity
     * and mLoadingDialog is not touched. Success passes the server message, not the data.
     */
    public void sendMsg(final Context context, Map<String, Object> map, final boolean isshowLoading, final VerifyCallBack callback) {
        NetWorkManager.getRequest().sendSms(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse answerBean) {
                        if (answerBean.isSuccess()) {
                            callback.onSuccess(answerBean.getMessage());
                        } else {
                            callback.onFailure(answerBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        callback.onFailure(message);
                    }
                });
    }

    public void getBindDeviceModelList(final Context context, final boolean isshowLoading, final VerifyCallBack callback) {
        NetWorkManager.getRequest().getBindDeviceModelList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isshowLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String json = new Gson().toJson(response);
                        // The JSON round trip yields a DeviceBean. A result above zero counts as
                        // success: 1 calls onSuccess with the bean, while 0 or a negative value
                        // sends the original response's message to onFailure.
                        DeviceBean bean = new Gson().fromJson(json, new TypeToken<DeviceBean>(){}.getType());
                        if (bean.getResult() > 0) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        callback.onFailure(getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    //删除设备
    public void removeDevice(final Context context, Map<String, Object> map, final boolean isshowLoading, final VerifyCallBack callback) {
        NetWorkManager.getRequest().removeDevice(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isshowLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String json = new Gson().toJson(response);
                        // Re-parsing gives a new BaseResponse built from the same JSON fields. A
                        // result above zero is success; otherwise the message goes to onFailure.
                        BaseResponse baseResponse = new Gson().fromJson(json, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResponse.getResult() > 0) {
                            callback.onSuccess(baseResponse);
                        } else {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        callback.onFailure(getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    //开启指纹登录验证
    public void openSafeCheck(final Context context, Map<String, Object> map, final boolean isshowLoading, final VerifyCallBack callback) {
        NetWorkManager.getRequest().openSafeCheck(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isshowLoading) {
                            showLoading(context);
                        }
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        String json = new Gson().toJson(response);
                        // The reply is re-parsed into FingerPrintOpenOrCloseBean and passed to
                        // onSuccess with no result check, leaving the caller to read its status.
                        FingerPrintOpenOrCloseBean bean = new Gson().fromJson(json, new TypeToken<FingerPrintOpenOrCloseBean>() {
                        }.getType());
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        callback.onFailure(getErrorMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Checks run in order and the first match wins. Any IOException, such as a timeout or a
     * dropped connection, gives the fixed network message. An HttpException gives the response's
     * reason phrase, for example "Not Found" for a 404. An ApiException gives its display text.
     * Anything else gives its own message, or "unknown error" when that message is null or empty.
     */
    public static String getErrorMsg(Throwable e) {
        if (e instanceof IOException) {
            return "网络错误，请稍后重试";
        }  else if (e instanceof HttpException) {
            return ((HttpException) e).response().message();
        } else if (e instanceof ApiException) {
            return ((ApiException) e).getDisplayMessage();
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            return e.getMessage();
        } else {
            return "unknown error";
        }
    }

}
