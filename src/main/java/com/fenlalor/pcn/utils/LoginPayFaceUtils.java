/*
 * Singleton that enables Baidu face verification for the current node. openFace asks VerifyModel
 * to open a safe check with this device's unique ID and model. On a qualifying reply it stores the
 * returned private key, tagged with the node code, in the greenDAO BaiduFaceInfo table. openLogin
 * and openPay have empty bodies.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.FingerPrintOpenOrCloseBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.verify.params.VerifyParams;

/**
 * 描述 百度人脸登录、支付工具类（单例）
 */
public class LoginPayFaceUtils {

    private LoginPayFaceUtils() {
    }

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily, and
     * JVM class initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        static final LoginPayFaceUtils INSTANCE = new LoginPayFaceUtils();
    }

    public static LoginPayFaceUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 开启百度人脸登录
     */
    public void openLogin() {

    }

    /**
     * 开启百度人脸支付
     */
    public void openPay() {

    }

    /**
     * 开启百度人脸
     */
    public void openFace(Context context) {
        VerifyModel.getInstance().openSafeCheck(context,
                VerifyParams.openSafeCheck(UniqueUtil.getInstance().getUniqueID(),
                        "1", "3", "1", "", DeviceUtils.getModel()), false, new VerifyCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // The cast assumes VerifyModel hands back a FingerPrintOpenOrCloseBean;
                        // any other type would throw ClassCastException here.
                        FingerPrintOpenOrCloseBean openOrCloseBean = (FingerPrintOpenOrCloseBean) object;
                        // Only a positive result with non-empty data and a non-empty private key
                        // is stored. Any other reply, like onFailure, leaves the database
                        // untouched.
                        if (openOrCloseBean.getResult() > 0 && !ObjectUtils.isEmpty(openOrCloseBean.getData())
                                && !TextUtils.isEmpty(openOrCloseBean.getData().getPrivatekey())) {
                            BaiduFaceInfo baiduFaceInfo = new BaiduFaceInfo();
                            baiduFaceInfo.setNodecode(AppDataUtils.getNodeCode());
                            baiduFaceInfo.setFaceKey(openOrCloseBean.getData().getPrivatekey());
                            //更新到数据库
                            DBManager.getInstance(context).getDaoSession().getBaiduFaceInfoDao().insertOrReplace(baiduFaceInfo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }
}
