/*
 * Opens a customer-service chat through RongIM for the logged-in user. initKefu first checks the
 * login state. If the user is logged in, it connects to RongCloud and only builds the chat in
 * settingKefu once the connection succeeds. If not, it opens the login screen and does not retry
 * the chat request afterwards.
 */
package com.fenlalor.pcn.rongyun;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.List;

/**
 *
 * 客服相关操作
 */
public class KefuUtils {

    /**
     *
     * 初始化客服，未登录时跳转登录页
     * @param define       登录用户自定义信息 用于显示客服端
     * @param productId    咨询的商品ID   可为null
     */
    public static void initKefu(Context mContext,String page, String entUrl, List<String> listUrl, String define, String productId) {
        if (AppDataUtils.hasLogin()) {
            // If the connection fails, the callback does nothing, so the user gets no chat and no
            // message.
            PBelieveHelper.connectRongCloud(mContext, true, new CommonCallback() {
                @Override
                public void onSuccess(Object data, String message, int requestCode) {
                    settingKefu(mContext, page, entUrl, listUrl, define, productId);
                }

                @Override
                public void onFailure(String msg, int requestCode) {
                }
            });
        } else {
            Intent skipIntent = new Intent(mContext, LoginActivity.class);
            ActivityUtils.startActivity(skipIntent);
        }
    }

    /**
     *
     * 融云配置客服
     * @param mContext      上下文
     * @param define        登录用户自定义信息 用于显示客服端
     * @param productId     咨询的商品ID   可为null
     */

    private static void settingKefu(Context mContext, String page, String entUrl, List<String> listUrl, String define, String productId) {
        String nickName = AppDataUtils.getUserName();
        String photoUrl = SPUtils.getInstance("user_info").getString("photourl", "");
        String nodeCode = AppDataUtils.getNodeCode();
        String gradeName = SPUtils.getInstance("user_info").getString("gradename", "");
        // The values are joined as quoted text without escaping. With nodeCode "A1", grade "VIP"
        // and define "x", the result is {userId:'A1',grade:'VIP',other:'x'}. A grade or photo
        // missing from "user_info" becomes an empty string.
        String customServiceInfo = "{userId:'" + nodeCode + "'"
                + ",grade:'" + gradeName + "'"
                + ",other:'" + define + "'}";
        CSCustomServiceInfo.Builder csBuilder = new CSCustomServiceInfo.Builder();
        CSCustomServiceInfo csInfo = csBuilder.name(nickName).portraitUrl(photoUrl).
                define(customServiceInfo).referrer("10001").build();
        //Conversation.ConversationType.CUSTOMER_SERVICE - 会话类型 "service"为融云客户客服目标Id
        RongIM.getInstance().startCustomerServiceChat(mContext, "service", mContext.getResources().getString(R.string.str_online_service), csInfo);
    }
}
