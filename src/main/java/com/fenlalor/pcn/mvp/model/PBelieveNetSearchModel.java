/*
 * Searches the server by keyword for users, groups, broadcasts and public service accounts. Each
 * method observes the reply on the main thread and unwraps the list the caller needs. It reports
 * to a CommonCallback tagged 1 to 4 in that order, using the same tag for a server rejection and a
 * transport failure. The Context is cast to AppCompatActivity, so callers must pass such an
 * activity.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.entity.BroadcastListBean;
import com.fenlalor.pcn.entity.GroupListBean;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.entity.PublicServiceBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Model实现类
 */

public class PBelieveNetSearchModel implements Model {
	/**
	 * 网络搜索用户
	 * @param activity
	 * @param key 搜索关键字
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void searchUser(Context activity, String key, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// The keyword is sent together with the fixed arguments 1 and 10000; searchGroup and
		// searchBroadcast send the same pair.
		NetWorkManager.getRequest().queryUsers(key,1,10000)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<GroupMemberBean>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<GroupMemberBean> groupMemberResponse) {
						if (groupMemberResponse.isSuccess()) {
							GroupMemberBean groupMemberBean = groupMemberResponse.getData();
							// Only the item list inside the GroupMemberBean reaches the callback,
							// not the wrapper. This step relies on getData being non-null whenever
							// isSuccess is true.
							commonCallback.onSuccess(groupMemberBean.getItem(), "",1);
						} else {
							commonCallback.onFailure(groupMemberResponse.getMessage(),1);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						commonCallback.onFailure(errMsg,1);
					}
				});
	}

	/**
	 * 网络搜索群组
	 * @param activity
	 * @param key
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void searchGroup(Context activity, String key, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		NetWorkManager.getRequest().queryGroupIfo(key,1,10000)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<GroupListBean>>((AppCompatActivity) activity, isShowProgressDialog){
					@Override
					public void onSuccess(BaseResponse<GroupListBean> grouplistBeanResponse) {
						if (grouplistBeanResponse.isSuccess()) {
							GroupListBean grouplistbean = grouplistBeanResponse.getData();
							// As with users, the GroupListBean wrapper is dropped and only its
							// item list is delivered, with tag 2.
							commonCallback.onSuccess(grouplistbean.getItem(), "",2);
						} else {
							commonCallback.onFailure(grouplistBeanResponse.getMessage(),2);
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
	 * 网络搜索广播
	 * @param activity
	 * @param key
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void searchBroadcast(Context activity, String key, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		NetWorkManager.getRequest().queryBroadcast(key,1,10000)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<BroadcastListBean>>((AppCompatActivity) activity, isShowProgressDialog){
					@Override
					public void onSuccess(BaseResponse<BroadcastListBean> broadcastListResponse) {
						if (broadcastListResponse.isSuccess()) {
							BroadcastListBean broadcastBean = broadcastListResponse.getData();
							// The BroadcastListBean is unwrapped the same way, and its item list
							// is delivered with tag 3.
							commonCallback.onSuccess(broadcastBean.getItem(), "",3);
						} else {
							commonCallback.onFailure(broadcastListResponse.getMessage(),3);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						commonCallback.onFailure(errMsg,3);
					}
				});
	}

	/**
	 * 网络搜索公众号
	 * @param activity
	 * @param key
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void searchPublicService(Context activity, String key, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// Unlike the other three searches, queryPublic takes only the keyword and returns a plain
		// list. That list is forwarded as it is, with tag 4.
		NetWorkManager.getRequest().queryPublic(key)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<PublicServiceBean>>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<List<PublicServiceBean>> publicServiceListResponse) {
						if (publicServiceListResponse.isSuccess()) {
							List<PublicServiceBean> publicServiceBeans = publicServiceListResponse.getData();
							commonCallback.onSuccess(publicServiceBeans,"",4);
						} else {
							commonCallback.onFailure(publicServiceListResponse.getMessage(),4);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						commonCallback.onFailure(errMsg,4);
					}
				});
	}


}
