/*
 * Base RxJava observer for BaseResponse calls. It can show a loading dialog, splits server results
 * into success and failure, and turns any error into a display message. onNext passes successful
 * responses to the subclass's onSuccess and routes failures through onError as ApiException. The
 * exception is result -1001, which instead opens a non-cancelable restriction dialog that logs out
 * on confirm. onError and onComplete both dismiss the loading dialog, and subclasses see failures
 * through onFail and onErrorMsgAndResult.
 */
package com.fenlalor.pcn.net.common;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.event.ChangeSignStatusEvent;
import com.fenlalor.pcn.mvp.callback.onErrorResultCallBack;
import com.fenlalor.pcn.net.exception.ApiException;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.view.dialog.SingleButtonDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class RxSubscriber<T extends BaseResponse> implements Observer<T>, onErrorResultCallBack {

    /**
     * This is null when the no-argument constructor is used. In that case the -1001 dialog path is
     * skipped, and no loading dialog is shown because mShowLoading stays false.
     */
    private AppCompatActivity context;
    private boolean mShowLoading=false;
    private QMUITipDialog mLoadingDialog;
    /**
     * Keeps this subscriber from stacking a second restriction dialog. It is reset only when the
     * user confirms.
     */
    private boolean mFreezeShow=false;
    private String errorMsg;
    public RxSubscriber() {
    }

    public RxSubscriber(AppCompatActivity context,boolean mShowLoading) {
        this.context = context;
        this.mShowLoading=mShowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if(mShowLoading){
            showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        if (!t.isSuccess()) {
            // Without an Activity, result -1001 goes to onError like any other failure code. On
            // the dialog path onError is not called, so onFail never fires for -1001.
            if(t.getResult()==-1001 && context!=null){
                if(!mShowLoading){
                    // When no loading dialog was shown, the restriction dialog appears 1200 ms
                    // later. new Handler() binds to the calling thread's Looper, so onNext must
                    // run on a thread that has one, such as the main thread.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAccountFreeze(t.getMessage());
                        }
                    },1200);
                }else{
                    showAccountFreeze(t.getMessage());
                }
            }else{
                onError(new ApiException(t.getResult(), t.getMessage()));
            }
            return;
        }
        // An exception thrown by onSuccess is sent to onError, so the subclass still gets onFail
        // and the loading dialog is dismissed.
        try{
            onSuccess(t);
        }catch (Exception e){
            onError(e);
        }



    }

    @Override
    public void onError(Throwable e) {
        // The message is chosen by error type. An IOException gets a fixed network-error text, an
        // HttpException gets the HTTP reason phrase, and an ApiException gets its display message.
        // Anything else uses its own message, or "unknown error" when that message is empty.
        if (e instanceof IOException) {
            errorMsg="网络错误，请稍后重试";
        } else if (e instanceof HttpException ) {
            errorMsg=((HttpException) e).response().message();
        } else if (e instanceof ApiException) {
            errorMsg=((ApiException) e).getDisplayMessage();
        }else{
            errorMsg=!TextUtils.isEmpty(e.getMessage())?e.getMessage():"unknown error";
        }
        dismissLoading();
        onFail(errorMsg);
        // The code passed on is the ApiException's code, and 0 for every other error type.
        onErrorMsgAndResult(e instanceof ApiException ? ((ApiException) e).getCode() : 0, errorMsg);
    }

    public String getErrorMsg(){
        return errorMsg;
    }


    /**
     * Empty hooks that subclasses override to receive failures.
     */
    @Override
    public void onErrorMsgAndResult(int errorCode, String errorMsg) {


    }

    public void onFail(String errorMsg){}

    @Override
    public void onComplete() {
        dismissLoading();
        Log.d("print","-->执行了完成的方法");
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        // The dialog is created once, on the first call, and reused afterwards. The context must
        // be non-null by then.
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }

        mLoadingDialog.show();
    }

    /**
     * 隐藏
     */
    private void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }


    public abstract void onSuccess(T t);




    private void showAccountFreeze(String mag){
        if(mFreezeShow){
            return;
        }
        mFreezeShow=true;
        SingleButtonDialog dialog = new SingleButtonDialog.Builder()
                .setTitle("账号已被限制登录")
                .setContent(mag)
                .setConfirmText("好的")
                .setDialogConfirmClickListener(new SingleButtonDialog.DialogConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        mFreezeShow=false;
                        loginOut();
                    }
                })
                .build(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 退出登录
     */
    private void loginOut(){
        // The sign-status event is posted first, then stored user info is cleared through
        // AppDataUtils.
        EventBus.getDefault().post(new ChangeSignStatusEvent());
        AppDataUtils.clearInfo(context,null,false);

    }



}
