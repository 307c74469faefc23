/*
 * Loads the data behind the wallet screen. Three methods fetch from the server through
 * NetWorkManager and handle the reply on the Android main thread. getBottomData instead reads a
 * Base64-encoded JSON list from ConfigManager synchronously. Every result goes to a callback with
 * an integer tag, so one callback can tell which request answered. Methods built on RxSubscriber
 * cast the Context to AppCompatActivity, so callers must pass such an activity or a
 * ClassCastException is thrown.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.EncodeUtils;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.MyWealthBottomPurseBean;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.NewCommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Model实现类
 */

public class MyWealthModel implements Model {
	/**
	 * 获取我的钱包列表
	 * @param activity
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void getUserPurse(Context activity, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// Results are observed on the main thread so the callback can update views directly. A
		// server rejection reports tag 1 with the server message, while a transport failure
		// arriving in onFail reports tag 2.
		NetWorkManager.getRequest().getUserPurse()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<UserPurseBean>>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<List<UserPurseBean>> userPurseResponse) {
						if (userPurseResponse.isSuccess()) {
							commonCallback.onSuccess(userPurseResponse.getData(), "",1);
						} else {
							commonCallback.onFailure(userPurseResponse.getMessage(),1);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						commonCallback.onFailure(errMsg,2);
					}
				});
	}

	/**
	 * 获取底部tab栏里的业务数据
	 * @param activity
	 * @param commonCallback
	 */
	public void getBottomData(Context activity, final CommonCallback commonCallback) {
		// No network or threading happens here: the value is read, decoded and parsed on the
		// caller's thread. Any exception along the way becomes onFailure with tag 2 and the
		// exception's message, for example a missing key, invalid Base64 or malformed JSON.
		try {
			String mypurses = ConfigManager.getInstance().getStringValue("mypurses");
			// The value is decoded from Base64 to bytes, then to a String in the platform default
			// charset, and finally to a list by Gson. The anonymous TypeToken keeps the element
			// type MyWealthBottomPurseBean, which a plain List.class would lose, leaving Gson to
			// build untyped maps.
			List<MyWealthBottomPurseBean> myWealthBottomPurseBean = new Gson().fromJson(new String(EncodeUtils.base64Decode(mypurses)),new TypeToken<List<MyWealthBottomPurseBean>>() {}.getType());
			commonCallback.onSuccess(myWealthBottomPurseBean, "",2);
		} catch (Exception e) {
			commonCallback.onFailure(e.getMessage(),2);
		}

	}
	/**
	 * 检验享受功能限制
	 * @param activity
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void checkEnjoyLimit(Context activity, boolean isShowProgressDialog, final NewCommonCallback commonCallback) {
		// Uses NewCommonCallback, which receives the whole BaseResponse on success and the numeric
		// result code on failure. Callers can therefore branch on the code and not only on a
		// message. Tag 3 marks this request.
		NetWorkManager.getRequest().checkEnjoyLimit()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity)activity,isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						if (baseResponse.isSuccess()) {
							commonCallback.onNewSuccess(baseResponse,"",3);
						}else {
							commonCallback.onNewFailure(baseResponse.getResult(),baseResponse.getMessage(),3);
						}
					}

					@Override
					public void onErrorMsgAndResult(int res, String errMsg) {
						super.onErrorMsgAndResult(res, errMsg);
						commonCallback.onNewFailure(res,errMsg,3);
					}
				});
	}

	/**
	 * 获取UE用户信息
	 * @param activity
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void getUeUserInfo(Context activity, boolean isShowProgressDialog, final NewCommonCallback commonCallback) {
		// Follows the same success and failure paths as checkEnjoyLimit, tagged 4 in place of 3.
		NetWorkManager.getRequest().getUeUserInfo()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity)activity,isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse baseResponse) {
						if (baseResponse.isSuccess()) {
							commonCallback.onNewSuccess(baseResponse,"",4);
						}else {
							commonCallback.onNewFailure(baseResponse.getResult(),baseResponse.getMessage(),4);
						}
					}

					@Override
					public void onErrorMsgAndResult(int res, String errMsg) {
						super.onErrorMsgAndResult(res, errMsg);
						commonCallback.onNewFailure(res,errMsg,4);
					}
				});
	}
}
