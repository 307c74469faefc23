/*
 * Loads and caches the user's social data: login with a push client id, friends, groups,
 * broadcasts, a lookup by account, and the connection to RongIM. Network methods observe replies
 * on the main thread and report through CommonCallback with a per-request tag: 1 login, 2 friends,
 * 3 groups, 4 broadcasts, 5 lookup, 6 connect. When caching is asked for, the callback fires
 * first. An IO-thread task then replaces the matching greenDAO table and refreshes each entry in
 * RongIM's user or group info cache. refreshMyGroups is the variant that always caches and takes
 * no activity.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fredy.mvp.Model;
import com.igexin.sdk.PushManager;
import com.fenlalor.pcn.entity.PBelieveLoginBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.BroadcastInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.FriendInfoDao;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.GroupInfoDao;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.greendao.UserInfoDao;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.CopyPropertiesUtil;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.List;

/**
 * Model实现类
 */

public class PBelieveModel implements Model {
	/**
	 * 登录pb
	 * @param activity
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void pBelieveLogin(Context activity, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// The registration id is read first from the "new_pcn_preference_other_info"
		// SharedPreferences file. Only when that value is empty or absent is the push SDK asked
		// for its client id.
		String regid = SPUtils.getInstance("new_pcn_preference_other_info").getString("sp_getui_id");
		if (TextUtils.isEmpty(regid)) {
			regid = PushManager.getInstance().getClientid(activity);
		}
		NetWorkManager.getRequest().pBelieveLogin(regid)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<PBelieveLoginBean>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<PBelieveLoginBean> pBelieveLoginResponse) {
						if (pBelieveLoginResponse.isSuccess()) {
							// On success the callback receives the PBelieveLoginBean with an empty
							// message.
							commonCallback.onSuccess(pBelieveLoginResponse.getData(), "",1);
						} else {
							commonCallback.onFailure(pBelieveLoginResponse.getMessage(),1);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						// Unlike most methods here, a transport failure also uses tag 1, the same
						// tag as a server rejection.
						commonCallback.onFailure(errMsg,1);
					}
				});
	}

	/**
	 *
	 * @param activity
	 * @param isShowProgressDialog
	 * @param isInsertDB 是否数据库缓存
	 * @param commonCallback
	 */
	public void getMyFriends(Context activity, boolean isShowProgressDialog, final boolean isInsertDB, final CommonCallback commonCallback) {
		// isInsertDB only decides whether the database and RongIM cache are rewritten; the
		// callback is invoked the same way either way.
		NetWorkManager.getRequest().getMyFriends()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<FriendInfo>>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<List<FriendInfo>> myFriendResponse) {
						if (myFriendResponse.isSuccess()) {
							final List<FriendInfo> friendInfoList = myFriendResponse.getData();
							// The caller gets the list before the cache is written. The database
							// work below runs later on an IO thread, so a read of the friend table
							// right after this callback may still return the old rows.
							commonCallback.onSuccess(friendInfoList,"",2);
							/*替换原有数据*/
							if (isInsertDB) {
								ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
									@Nullable
									@Override
									public Void doInBackground() throws Throwable {
										//替换原有数据
										FriendInfoDao friendInfoDao = DBManager.getInstance(activity).getDaoSession().getFriendInfoDao();
										UserInfoDao userInfoDao = DBManager.getInstance(activity).getDaoSession().getUserInfoDao();

										// Clearing and then inserting makes the friend table
										// mirror the server list. A null or empty list leaves the
										// table empty.
										friendInfoDao.deleteAll();

										if (!ObjectUtils.isEmpty(friendInfoList)) {
											FriendInfo friendInfo;
											UserInfo userInfo;
											for (int i = 0; i < friendInfoList.size(); i++) {
												friendInfo = friendInfoList.get(i);
												friendInfoDao.insertOrReplace(friendInfo);

												userInfo = new UserInfo();
												// Each friend is also copied field by field into a
												// UserInfo row. The user table is not cleared first,
												// so existing user rows stay and rows with a
												// matching key are replaced.
												CopyPropertiesUtil.copyProperties(friendInfo, userInfo);
												userInfoDao.insertOrReplace(userInfo);

												// RongIM's user cache gets each friend's node id,
												// the display name from PBelieveHelper and the photo
												// URI.
												RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(friendInfo.getNodeid(), PBelieveHelper.getName(friendInfo),Uri.parse(friendInfo.getAppphoto())));
											}

										}
										// A Void task must return null. The empty onSuccess below
										// has nothing left to do, because the list was already
										// delivered.
										return null;
									}

									@Override
									public void onSuccess(@Nullable Void result) {

									}
								});
							}
						} else {
							commonCallback.onFailure(myFriendResponse.getMessage(),2);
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
	 *
	 * @param activity
	 * @param isShowProgressDialog
	 * @param isInsertSql 是否数据库缓存
	 * @param commonCallback
	 */
	public void getMyGroups(Context activity, boolean isShowProgressDialog, final boolean isInsertSql, final CommonCallback commonCallback) {
		NetWorkManager.getRequest().getMyGroups()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<GroupInfo>>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<List<GroupInfo>> myGroupsResponse) {
						if (myGroupsResponse.isSuccess()) {
							final List<GroupInfo> groupInfoList = myGroupsResponse.getData();
							// Unlike the friends list, the server's message is passed along with
							// the group list.
							commonCallback.onSuccess(groupInfoList,myGroupsResponse.getMessage(),3);
							if (isInsertSql) {
								ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
									@Nullable
									@Override
									public Void doInBackground() throws Throwable {
										//替换原有数据
										GroupInfoDao groupInfoDao = DBManager.getInstance(activity).getDaoSession().getGroupInfoDao();

										// Same full replacement as the friend table: a null or
										// empty list leaves the group table empty.
										groupInfoDao.deleteAll();

										if (!ObjectUtils.isEmpty(groupInfoList)) {
											GroupInfo groupInfo;
											for (int i = 0; i < groupInfoList.size(); i++) {
												groupInfo = groupInfoList.get(i);
												groupInfoDao.insertOrReplace(groupInfo);
												// Each group is registered with RongIM by id, name
												// and full picture URL.
												RongIM.getInstance().refreshGroupInfoCache(new Group(groupInfo.getId(), groupInfo.getGroupname(),Uri.parse(groupInfo.getGrouppicfull())));
											}
										}
										return null;
									}

									@Override
									public void onSuccess(@Nullable Void result) {

									}
								});
							}

						} else {
							commonCallback.onFailure(myGroupsResponse.getMessage(),3);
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
	 * 轮询 群组
	 * @param activity
	 * @param commonCallback
	 */
	public void refreshMyGroups(final Context activity, final CommonCallback commonCallback) {
		// Polling variant of getMyGroups. It uses the no-argument RxSubscriber, so there is no
		// activity cast and no progress dialog, and it always rewrites the group table. The
		// context only has to be usable by DBManager.
		NetWorkManager.getRequest().getMyGroups()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<GroupInfo>>>() {
					@Override
					public void onSuccess(BaseResponse<List<GroupInfo>> myGroupsResponse) {
						if (myGroupsResponse.isSuccess()) {
							final List<GroupInfo> groupInfoList = myGroupsResponse.getData();
							commonCallback.onSuccess(groupInfoList,myGroupsResponse.getMessage(),3);
							ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
								@Nullable
								@Override
								public Void doInBackground() throws Throwable {
									//替换原有数据
									GroupInfoDao groupInfoDao = DBManager.getInstance(activity).getDaoSession().getGroupInfoDao();

									groupInfoDao.deleteAll();

									if (!ObjectUtils.isEmpty(groupInfoList)) {
										GroupInfo groupInfo;
										for (int i = 0; i < groupInfoList.size(); i++) {
											groupInfo = groupInfoList.get(i);
											groupInfoDao.insertOrReplace(groupInfo);
											RongIM.getInstance().refreshGroupInfoCache(new Group(groupInfo.getId(), groupInfo.getGroupname(),Uri.parse(groupInfo.getGrouppicfull())));
										}
									}
									return null;
								}

								@Override
								public void onSuccess(@Nullable Void result) {

								}
							});
						} else {
							commonCallback.onFailure(myGroupsResponse.getMessage(),3);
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
	 * 数据库缓存
	 * @param activity
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void getMyBroadcast(Context activity, boolean isShowProgressDialog,final boolean isInsertSql, final CommonCallback commonCallback) {
		NetWorkManager.getRequest().getMyBroadcast()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<BroadcastInfo>>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<List<BroadcastInfo>> mybroadcastsbean) {
						if (mybroadcastsbean.isSuccess()) {
							final List<BroadcastInfo> broadcastInfoList = mybroadcastsbean.getData();
							commonCallback.onSuccess(broadcastInfoList,"",4);
							if (isInsertSql) {
								ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
									@Nullable
									@Override
									public Void doInBackground() throws Throwable {
										//替换原有数据

										BroadcastInfoDao broadcastInfoDao = DBManager.getInstance(activity).getDaoSession().getBroadcastInfoDao();
										// Broadcasts have their own table, but each one is
										// registered with RongIM as a Group, using the same cache
										// that holds groups.
										broadcastInfoDao.deleteAll();
										if (!ObjectUtils.isEmpty(broadcastInfoList)) {
											BroadcastInfo broadcastInfo;
											for (int i = 0; i < broadcastInfoList.size(); i++) {
												broadcastInfo = broadcastInfoList.get(i);
												broadcastInfoDao.insertOrReplace(broadcastInfo);
												RongIM.getInstance().refreshGroupInfoCache(new Group(broadcastInfo.getId(), broadcastInfo.getGroupname(),Uri.parse(broadcastInfo.getGrouppicfull())));
											}
										}

										return null;
									}

									@Override
									public void onSuccess(@Nullable Void result) {

									}
								});
							}
						} else {
							commonCallback.onFailure(mybroadcastsbean.getMessage(),4);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						commonCallback.onFailure(errMsg,4);
					}
				});
	}

	/**
	 * 根据账号查看用户信息
	 * @param activity
	 * @param appName
	 * @param isShowProgressDialog
	 * @param commonCallback
	 */
	public void queryUserInfo(Context activity, String appName, boolean isShowProgressDialog, final CommonCallback commonCallback) {
		// No caching is done: the list of UserInfo matching the account name goes straight to the
		// callback with tag 5.
		NetWorkManager.getRequest().queryUserInfo(appName)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new RxSubscriber<BaseResponse<List<UserInfo>>>((AppCompatActivity) activity, isShowProgressDialog) {
					@Override
					public void onSuccess(BaseResponse<List<UserInfo>> userInforesponse) {
						if (userInforesponse.isSuccess()) {
							List<UserInfo> data = userInforesponse.getData();
							commonCallback.onSuccess(data,"",5);
						} else {
							commonCallback.onFailure(userInforesponse.getMessage(),5);
						}
					}

					@Override
					public void onFail(String errMsg) {
						super.onFail(errMsg);
						commonCallback.onFailure(errMsg,5);
					}
				});
	}

	/**
	 * The tag is 6 on success and on an incorrect token. On other errors the tag is the RongIM error code value.
	 */
	public void connectRongClound(final Context context, final String token, final String defaultPublicStr,final boolean dealWithOtherOpe, final CommonCallback commonCallback) {
		// The connection is asynchronous, and exactly one of the three callbacks below reports the
		// outcome.
		RongIM.connect(token, new RongIMClient.ConnectCallback() {
			@Override
			public void onTokenIncorrect() {
				LogUtils.e("错误", "token错误");
				commonCallback.onFailure("token错误",6);
			}

			@Override
			public void onSuccess(String s) {
				// When dealWithOtherOpe is true, defaultPublicStr must be non-null because
				// otherOpe splits it. Those subscriptions are themselves asynchronous, so they may
				// still be pending when onSuccess reaches the caller.
				if (dealWithOtherOpe) {
					otherOpe(context,defaultPublicStr);
				}
				commonCallback.onSuccess(s,"",6);
				LogUtils.e("成功");
			}

			@Override
			public void onError(RongIMClient.ErrorCode errorCode) {
				commonCallback.onFailure(errorCode.getMessage(),errorCode.getValue());
				LogUtils.eTag(errorCode.getMessage(),"失败");
			}
		});
	}

	/**
	 * 关注公众号
	 * @param ids
	 */
	private void otherOpe(Context context, String ids) {
		// Splits on commas, so "a,b" subscribes to "a" and then to "b". Each subscription's
		// success and error are ignored, so a failure for one id neither stops the others nor
		// reaches any callback.
		String[] publicServiceIDS=ids.split(",");
		for (final String pubilcId : publicServiceIDS) {
			// The RongIM instance is checked for each id; while it is null, no subscription is
			// attempted.
			if (RongIM.getInstance() != null) {
				RongIM.getInstance().subscribePublicService(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, pubilcId, new RongIMClient.OperationCallback() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {
					}
				});
			}
		}

	}
}
