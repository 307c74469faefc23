package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

public interface ValidationEmailPresenter {


    /**
     *
     * @desc  发送邮件
     * @param context
     * @param emailAddress
     * @param showProgress
     **/
    void sendEmail(Context context, String emailAddress, boolean showProgress);

    /**
     *
     * @desc 验证邮件
     * @param context
     * @param emailAddress
     * @param emailPass
     * @param showProgress
     **/
    void checkEmail(Context context, String emailAddress, String emailPass, boolean showProgress);
}
