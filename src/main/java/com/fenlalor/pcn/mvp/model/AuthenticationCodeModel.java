/*
 * Fetches UE codes and activates one, reporting outcomes to a NewCommonCallback with type 71, 72
 * or 73. The two fetches subscribe an RxSubscriber and override its onErrorMsgAndResult hook, so
 * failures carry the server's result code. Activation instead subscribes a plain Observer that
 * shows and dismisses its own QMUITipDialog through the shared mLoadingDialog field. It decodes
 * the response into a VerifyCallBackBean, and for three result cases it opens a dialog instead of
 * calling the callback. The fetches need the Context to be an AppCompatActivity.
 */
package com.fenlalor.pcn.mvp.model;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlalor.pcn.entity.UeCodeBean;
import com.fenlalor.pcn.entity.VerifyCallBackBean;
import com.fenlalor.pcn.mvp.callback.NewCommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.dialog.DialogFactory;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <pre>
 *     description  : 处理身份认证码的 Model
 * </pre>
 */

public class AuthenticationCodeModel implements Model{

    /**
     * Holds the dialog opened by the latest showLoading call; dismissLoading closes whichever
     * dialog this refers to at that moment.
     */
    private QMUITipDialog mLoadingDialog;
    // 获取我上届的公用UE码
    public void getUEMyUpCode(Context context, boolean isShowLoading,
                                 final NewCommonCallback commonCallback) {
        NetWorkManager.getRequest().getUEMyUpCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<UeCodeBean>>>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<List<UeCodeBean>> response) {

                        if (response.isSuccess()) {
                            // The whole response, not its data list, is handed over with an empty
                            // message, so the receiver unwraps the UeCodeBean list itself.
                            commonCallback.onNewSuccess(response,"",71);
                        }else {
                            commonCallback.onNewFailure(response.getResult(),response.getMessage(),71);
                        }
                    }


                    @Override
                    public void onErrorMsgAndResult(int result, String message) {
                        super.onErrorMsgAndResult(result, message);
                        commonCallback.onNewFailure(result,message,71);
                    }
                });
    }


    // 获取我自上届的UE身份码
    public void getMyUEAuthCode(Context context, boolean isShowLoading,
                              final NewCommonCallback commonCallback) {
        // Same flow as getUEMyUpCode through a different request, tagged 72.
        NetWorkManager.getRequest().getMyUEAuthCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<UeCodeBean>>>((AppCompatActivity) context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(BaseResponse<List<UeCodeBean>> response) {

                        if (response.isSuccess()) {
                            commonCallback.onNewSuccess(response,"",72);
                        }else {
                            commonCallback.onNewFailure(response.getResult(),response.getMessage(),72);
                        }
                    }

                    @Override
                    public void onErrorMsgAndResult(int result, String message) {
                        super.onErrorMsgAndResult(result, message);
                        commonCallback.onNewFailure(result,message,72);
                    }
                });
    }


    // 下级使用上级UE码（激活身份码）
    public void useUeUpCode(Context context, String mSiteId, String uekeyid,
                            String useraccesssign, String mPayPwd, String clientSign,
                            String clientTime,boolean isshowLoading, final NewCommonCallback commonCallback) {


        // Besides the caller's arguments, the request adds a device id from UniqueUtil and the
        // device model from DeviceUtils, placed between mPayPwd and clientSign.
        NetWorkManager.getRequest().useUeUpCode(mSiteId,uekeyid,useraccesssign,mPayPwd,
                UniqueUtil.getInstance().getUniqueID(), DeviceUtils.getModel(),clientSign,
                clientTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Loading is shown on subscription, before any response; onError and
                        // onComplete each dismiss it because RxJava calls only one of them.
                        if (isshowLoading)
                            showLoading(context);
                    }

                    @Override
                    public void onNext(BaseResponse response) {

                        // The raw BaseResponse is turned into JSON and read back as a
                        // VerifyCallBackBean, which exposes the int result and the lock-time data
                        // used below.
                        String strjson = new Gson().toJson(response);
                        Type type = new TypeToken<VerifyCallBackBean>() {
                        }.getType();
                        VerifyCallBackBean verifyCallBackBean = new Gson()
                                .fromJson(strjson,type);
                        int result = verifyCallBackBean.getResult();
                        // Positive results count as success except 201; for example 1 goes to
                        // onNewSuccess with type 73, while 201 opens the weak payment password
                        // dialog and the callback is not called.
                        if (result > 0) {
                            if (result == 201) {// 支付密码强度太弱

                                DialogFactory.getInstance().createPayPwdWeakDialog(context,
                                        null, new VerifyCommonDialog.DialogRightClickListener() {
                                            @Override
                                            public void onPositiveClick(Dialog dialog) {
                                                // Opens the security center with arguments 3 and
                                                // true when the dialog's right button is pressed.
                                                SecurityCenterActivity.actionStart(context,3,true);
                                            }
                                        });
                            } else {
                                commonCallback.onNewSuccess(response,"",73);

                            }
                        } else if (result == -3) {// 锁定时间
                            String lockTime = verifyCallBackBean.getData().getHourlock() + "小时" +
                                    verifyCallBackBean.getData().getMinutelock() + "分";
                            DialogFactory.getInstance().createPayPwdLockDialog(context, lockTime, null);
                        } else if (result == -4) {// 回调接口错误
                            String errMsg = verifyCallBackBean.getMessage();
                            DialogFactory.getInstance().createWebPayPwdErrorDialog(context,
                                    errMsg, null,
                                    new VerifyCommonDialog.DialogRightClickListener() {
                                        @Override
                                        public void onPositiveClick(Dialog dialog) {
                                            SecurityCenterActivity.actionStart(context,4,true);
                                        }
                                    });
                        } else {
                            // Any other result, such as 0, -1 or -2, is reported as a failure
                            // carrying the server's code and message.
                            commonCallback.onNewFailure(response.getResult(),response.getMessage(),73);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A transport error shows a toast, closes the loading dialog and reports
                        // result 0 with the same fixed text and type 73.
                        ToastUtils.showShort("网络异常");
                        dismissLoading();
                        commonCallback.onNewFailure(0,"网络异常",73);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }


    /**
     * 显示加载进度的loading
     */
    private void showLoading(Context mContext) {
        // A new dialog with the loading icon and tip text is built on each call and shown at once.
        mLoadingDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载")
                .create();
        mLoadingDialog.show();

    }


    /**
     * 移除loading
     */
    private void dismissLoading() {
        // Does nothing when showLoading has never run, such as when isshowLoading was false.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


}
