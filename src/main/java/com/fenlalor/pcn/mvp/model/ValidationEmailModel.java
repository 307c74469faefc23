/*
 * Sends a verification code to an email address and checks a code against that address, reporting
 * each step through its own pair of ValidationEmailCallBack methods. Both calls observe on the
 * main thread through an RxSubscriber bound to the calling activity, so con must be an
 * AppCompatActivity. Each call splits the server reply on isSuccess.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.mvp.callback.ValidationEmailCallBack;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ValidationEmailModel implements Model {

    /**
     * Success carries no data: only a reply with isSuccess true triggers sendEmailSuccess. The
     * server's message, or the code from onFail, goes to sendEmailOnFail.
     */
    public void sendEmail(Context con,String email, boolean isshowLoading,  final ValidationEmailCallBack callBack) {
        NetWorkManager.getRequest().sendEmail(email)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.isSuccess()) {
                            callBack.sendEmailSuccess();
                        } else {
                            callBack.sendEmailOnFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        callBack.sendEmailOnFail(code);
                    }
                });
    }

    /**
     * Sends the email together with the entered code. A rejected code arrives as a reply with
     * isSuccess false, so its message reaches checkEmailOnFail just as a transport failure's code
     * does.
     */
    public void checkEmail(Context con,String email, String code, boolean isshowLoading, final ValidationEmailCallBack callBack) {
        NetWorkManager.getRequest().checkEmail(email, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) con, isshowLoading) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (data.isSuccess()) {
                            callBack.checkEmailSuccess();
                        } else {
                            callBack.checkEmailOnFail(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String code) {
                        callBack.checkEmailOnFail(code);
                    }
                });
    }
}
