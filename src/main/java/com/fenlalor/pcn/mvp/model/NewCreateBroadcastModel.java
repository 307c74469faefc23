/*
 * Sends the two requests used when creating a broadcast. One uploads an image given as a Base64
 * string; the other creates the broadcast from its name, picture, location and an extra parameter.
 * Both observe the reply on the main thread and report to a CommonCallback: tag 1 for a server
 * answer and tag 2 for a transport failure. The Context is cast to AppCompatActivity, so it must
 * be one.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.PBelieveUploadPicBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewCreateBroadcastModel implements Model {
	/**
	 * 上传图片
	 * @param activity
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void uploadPic(Context activity, String base64, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// The image travels inside the request as a Base64 string, so its size grows by about a
		// third over the raw bytes. On success the callback receives the PBelieveUploadPicBean
		// data with an empty message.
		NetWorkManager.getRequest().uploadPic(base64)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<PBelieveUploadPicBean>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<PBelieveUploadPicBean> pBelieveUploadPicResponse) {
						if (pBelieveUploadPicResponse.isSuccess()) {
							commonCallback.onSuccess(pBelieveUploadPicResponse.getData(), "",1);
						} else {
							commonCallback.onFailure(pBelieveUploadPicResponse.getMessage(),1);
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
	 * 创建广播
	 * @param activity
	 * @param appName
	 * @param broadcastname
	 * @param grouppic
	 * @param location
	 * @param extraParam
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void createBroad(Context activity,String appName,String broadcastname,String grouppic,String location,String extraParam, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// All five strings go to createBroadcast unchanged, so any required encoding or validation
		// must happen before this call. On success the server's message is forwarded with the
		// BroadcastInfo, whereas uploadPic passes an empty string.
		NetWorkManager.getRequest().createBroadcast(appName,broadcastname,grouppic,location,extraParam)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<BroadcastInfo>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<BroadcastInfo> createbroadcastbean) {
						if (createbroadcastbean.isSuccess()) {
							commonCallback.onSuccess(createbroadcastbean.getData(), createbroadcastbean.getMessage(),1);
						} else {
							commonCallback.onFailure(createbroadcastbean.getMessage(),1);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						// A transport failure uses tag 2, so a caller that watches only tag 1 will
						// miss network errors from both methods.
						commonCallback.onFailure(errMsg,2);
					}
				});
	}
}
