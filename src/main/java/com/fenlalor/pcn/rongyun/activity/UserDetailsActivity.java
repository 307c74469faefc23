/*
 * Shows a chat contact's profile and lets the user add or delete that contact as a friend, start a
 * private chat, view the photo or open a settings screen. onCreate reads the user id, group id and
 * conversation type from the intent and binds the views. checkIsFriend then looks the id up in the
 * local friend table on a worker thread: a hit is shown directly, and a miss is fetched from the
 * server through GetUserInfoModle. Either way, showUserInfoToView stores the profile, refreshes
 * the RongIM cache and sets which buttons appear. Later, the add/delete button's own text decides
 * which action a tap runs, and an EventBus update event repeats the whole lookup.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.glide.GlideCircleTransform;
import com.fenlalor.pcn.modle.GetUserInfoModle;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.RemoveConversationModel;
import com.fenlalor.pcn.rongyun.bean.UserDetailsUpdateEvent;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.ui.activity.ImagePagerActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人界面：请求联系人资料
 * 
 */
public class UserDetailsActivity extends BaseActivity implements View.OnClickListener{
 
	/** Intent 传值使用的键和会话类型 */
	public static final String USERDETAILSACTIVITY_USERID = "UserId";
	public static final String USERDETAILSACTIVITY_GROUPID = "targetId";
	public static final String USERDETAILSACTIVITY_CONVERSATION_TYPE = "conversation_type";
	public static final String USERDETAILSACTIVITY_CONVERSATION_TYPE_PRIVATE = "Private";
	public static final String USERDETAILSACTIVITY_CONVERSATION_TYPE_DISCUSSION = "Discussion";
	public static final String USERDETAILSACTIVITY_CONVERSATION_TYPE_GROUP = "Group";
	/**
	 * Node code of the shown user, set only by showUserInfoToView; while it is null or empty the
	 * user is never treated as the signed-in node.
	 */
	String mUserNodeCode;
	String mNodeCode, mUserportraitUri,mRealUserName,mVirtaulUserName,mUserId;
	
	private String mGroupId = null;
	
	private LinearLayout activity_new_user_details_sendandadd_ll;

	ImageView activity_new_user_details_user_img;
	TextView activity_new_user_details_real_name_tv,activity_new_user_details_virtaul_name_tv,user_de_nodecode;
	Button activity_new_user_details_send_bt,activity_new_user_details_add_or_delete_friend_bt;

	/** 判断是不是好友 */
	boolean isFriend =false;
	/** 判断是不是自己的节点，如果是，隐藏好友操作和聊天好友 */
	boolean isOneSelf = false;
	/**
	 * Last friend row matched by checkIsFriend. It is written on the worker thread, read on the UI
	 * thread, and left unchanged when no row matches.
	 */
	private com.fenlalor.pcn.rongyun.db.UserInfoData friendInfoData;
	private String mUserPhotoUrl;
	/**
	 * Raw conversation-type extra, possibly null. It is forwarded to the settings screen and
	 * parsed into a RongIM enum only when a friend is deleted.
	 */
	private String mConversationType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_details);

		// Registered here and unregistered in onDestroy, so update events reach onEventMainThread
		// only while this activity exists.
		EventBus.getDefault().register(this);

		// The empty default keeps mNodeCode non-null, since both self checks call equalsIgnoreCase
		// on it.
		mNodeCode = (String) SPUtils.get(this, "NodeCode","");
		mUserId = getIntent().getStringExtra(USERDETAILSACTIVITY_USERID);
		mGroupId = getIntent().getStringExtra(USERDETAILSACTIVITY_GROUPID);
		mConversationType = getIntent().getStringExtra(USERDETAILSACTIVITY_CONVERSATION_TYPE);
		
		initView();
		
		// Starts loading the profile; view contents and button states wait for this asynchronous
		// lookup.
		checkIsFriend(mUserId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/** 显示添加 & 删除好友 */
	private void showUserButtAddOrDeleteriend(boolean isfriend) {

		/** 如果节点是自己的节点，隐藏好友操作按钮 */
		if (!TextUtils.isEmpty(mUserNodeCode)
				&& mNodeCode
				.equalsIgnoreCase(mUserNodeCode)) {
			// The comparison ignores case, so a profile node code "Abc" matches a stored "ABC" and
			// the user counts as the signed-in node.
			activity_new_user_details_add_or_delete_friend_bt.setVisibility(View.GONE);
		} else {
			activity_new_user_details_add_or_delete_friend_bt.setVisibility(View.VISIBLE);
			// The send button is shown here only to friends, overriding the visibility
			// showSendUser set just before.
			if (isfriend) {// 好友
				activity_new_user_details_add_or_delete_friend_bt
						.setText(user_butt_add_or_delete_friend_text_delete);
				activity_new_user_details_send_bt.setVisibility(View.VISIBLE);
			} else {
				activity_new_user_details_add_or_delete_friend_bt
						.setText(user_butt_add_or_delete_friend_text_add);
				activity_new_user_details_send_bt.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 显示发送信息按钮
	 */
	private void showSendUser() {
		// Sets isOneSelf along with visibility, so goToUserDetailsMoreActivity forwards the value
		// from the last loaded profile.
		if (!TextUtils.isEmpty(mUserNodeCode)
				&& mNodeCode.equalsIgnoreCase(mUserNodeCode)) {
			// 如果是自己，将发送&添加线性布局隐藏
			activity_new_user_details_send_bt.setVisibility(View.GONE);
			activity_new_user_details_sendandadd_ll.setVisibility(View.GONE);
			isOneSelf = true;
		} else {
			activity_new_user_details_send_bt.setVisibility(View.VISIBLE);
			activity_new_user_details_sendandadd_ll.setVisibility(View.VISIBLE);
			isOneSelf = false;
		}
	}
	
	/** 加载联系人资料 */
	private void getUserInfo(String userId) {
		// Server fallback for users not in the local friend table. On success the result is cast
		// to UserInfoData and shown; on failure only the message is toasted.
		GetUserInfoModle.getUserInfo(this, userId,
				new GetUserInfoModle.OnGetUserInfoListener() {
			
					@Override
					public void onSuccess(Object object) {
						com.fenlalor.pcn.rongyun.db.UserInfoData userBean = (com.fenlalor.pcn.rongyun.db.UserInfoData) object; 
						showUserInfoToView(userBean);
					}
					
					@Override
					public void onFailure(String massage) {
						ToastUtils.showToast(UserDetailsActivity.this, massage);
					}
				});
	}

	/**
	 * 检测是不是好友
	 */
	private void checkIsFriend(final String nodeid) {

		// The database query runs off the UI thread, and results come back through runOnUiThread
		// because views may only be touched there.
		new Thread(new Runnable() {
			@Override
			public void run() {

				List<com.fenlalor.pcn.rongyun.db.UserInfoData> infoList = DBManager.getInstance(UserDetailsActivity.this).getDaoSession().getFriendDao().queryBuilder().list();
				// Reset before each scan, so a repeated check after an update event can turn a
				// former friend into a non-friend.
				isFriend = false;
				for (com.fenlalor.pcn.rongyun.db.UserInfoData friendInfotemp : infoList) {
					// Matches by node id ignoring case; the first matching row wins.
					if (nodeid.equalsIgnoreCase(friendInfotemp.getNodeId())) {
						friendInfoData = friendInfotemp;
						isFriend = true;
						break;
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isFriend){
							// 本地存在好友信息
							showUserInfoToView(friendInfoData);
						} else {
							// 本地不存在好友信息，需要从服务端获取
							getUserInfo(mUserId);
						}
					}
				});
			}
		}).start();

	}

	/**
	 * 显示联系人信息到界面上
	 * @param bean
	 */
	private void showUserInfoToView(com.fenlalor.pcn.rongyun.db.UserInfoData bean) {

		// mUserNodeCode must be set before showSendUser and showUserButtAddOrDeleteriend run at
		// the end, since both compare it with the signed-in node.
		mUserNodeCode = bean.NodeCode;
		mRealUserName = bean.getNodeName();
		mVirtaulUserName = bean.getFriendName();

		/**
		 * 更新缓存中的用户信息
		 */
		UserInfo user = new UserInfo(bean.getNodeId(), mVirtaulUserName, bean.getAppPhoto() == null ? null : Uri.parse(bean.getAppPhoto()));
		// Pushes the friend name and photo into RongIM's user cache so chat screens show the same
		// data; the null check on AppPhoto keeps Uri.parse from receiving null.
		RongIM.getInstance().refreshUserInfoCache(user);

		// 保存用户信息到本地数据库
		DBManager.getInstance(UserDetailsActivity.this).getDaoSession().getUserDao().insertOrReplace(bean);
		// 显示信息到视图
		activity_new_user_details_real_name_tv.setText(mRealUserName);
		activity_new_user_details_virtaul_name_tv
				.setText(mVirtaulUserName);
		user_de_nodecode.setText(mUserNodeCode);

		// Kept for the photo viewer and the settings screen; an empty value makes image taps do
		// nothing.
		mUserPhotoUrl = bean.AppPhoto;
		// Glide loads the photo asynchronously with a circular transform, and the button updates
		// below do not wait for it. The order of those two calls matters: swapping them would
		// leave the send button visible for a non-friend.
		Glide.with(this)
				.load(mUserPhotoUrl)
				.apply(new RequestOptions().transform(new GlideCircleTransform(this)))
				.into(activity_new_user_details_user_img);
		// 判断显示 发送消息 按钮
		showSendUser();
		// 判断显示 添加 & 删除好友 按钮
		showUserButtAddOrDeleteriend(isFriend);

	
	}

	
	/** 发送添加或删除好友请求 */
	private void sendAddOrDeleteFriendRequest(final String method, String usercodes) {
		// After a successful response, only a DeleteFriend call is acted on; for any other method
		// a true Result does nothing here.
		HttpRequestModle.addOrDeleteFriend(this, method, usercodes,
				new HttpRequestModle.HttpRequestCallBack() {
					@Override
					public void onSuccess(Object object) {
						try {
							JSONObject jsonObject = new JSONObject((String) object);
							// The response must be a JSON string with a boolean Result. A false
							// Result shows its Msg, while a missing key or bad JSON ends in the
							// catch with no message to the user.
							boolean result = jsonObject.getBoolean("Result");
							if (result) {
								if ("DeleteFriend".equalsIgnoreCase(method)) {// 删除

									// 将好友缓存移除
                                    DBManager.getInstance(UserDetailsActivity.this).getDaoSession().getFriendDao().delete(new com.fenlalor.pcn.rongyun.db.UserInfoData(mUserId));

									// mConversationType must be one of the type constants or null,
									// which means a private chat. It is upper-cased to match the
									// enum names, so "Private" becomes PRIVATE. Any other value
									// makes valueOf throw.
									RemoveConversationModel.ClearAndRemoveConversation(
											mConversationType == null ? Conversation.ConversationType.PRIVATE
													: Conversation.ConversationType.valueOf(mConversationType.toUpperCase(Locale.ENGLISH)), mUserId);

									ToastUtils.showToast(UserDetailsActivity.this, "成功");
									// Opens MainActivity after the deletion without finishing this
									// activity.
									startActivity(new Intent(UserDetailsActivity.this, MainActivity.class));
								}
							} else {
								ToastUtils.showToast(UserDetailsActivity.this, "" + jsonObject.getString("Msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					@Override
					public void onFailure(String avoid) {
						ToastUtils.showToast(UserDetailsActivity.this, "" + avoid);
					}
				});
	}

	/**
	 * Binds the views and routes all five clickable views to onClick. It must run before
	 * checkIsFriend, whose callback writes into these views.
	 */
	private void initView() {
		ImageView activity_new_user_details_back_iv = (ImageView) findViewById(R.id.activity_new_user_details_back_iv);
		ImageView activity_new_user_details_more_iv = (ImageView) findViewById(R.id.activity_new_user_details_more_iv);
		
		
		activity_new_user_details_user_img = (ImageView) findViewById(R.id.activity_new_user_details_user_img);
		activity_new_user_details_real_name_tv = (TextView) findViewById(R.id.activity_new_user_details_real_name_tv);
		activity_new_user_details_virtaul_name_tv = (TextView) findViewById(R.id.activity_new_user_details_virtaul_name_tv);
		user_de_nodecode = (TextView) findViewById(R.id.user_de_nodecode);

		activity_new_user_details_send_bt = (Button) findViewById(R.id.activity_new_user_details_send_bt);
		activity_new_user_details_add_or_delete_friend_bt = (Button) findViewById(R.id.activity_new_user_details_add_or_delete_friend_bt);
		activity_new_user_details_sendandadd_ll= (LinearLayout) findViewById(R.id.activity_new_user_details_sendandadd_ll);
		
		activity_new_user_details_back_iv.setOnClickListener(this);
		activity_new_user_details_more_iv.setOnClickListener(this);
		activity_new_user_details_user_img.setOnClickListener(this);
		activity_new_user_details_send_bt.setOnClickListener(this);
		activity_new_user_details_add_or_delete_friend_bt
				.setOnClickListener(this);

	}
	
	
	/** 实现点击回调方法 */
	@Override
	public void onClick(View v) {
		String butt_add_or_delete_friend_text = null;
		switch (v.getId()) {

			case R.id.activity_new_user_details_back_iv://返回键
			finish();
			break;

			case R.id.activity_new_user_details_more_iv://三点的更多按钮
				goToUserDetailsMoreActivity();
			break;
			
			case R.id.activity_new_user_details_user_img:
				if (!TextUtils.isEmpty(mUserPhotoUrl)) {
					// Opens the pager with a one-item list at index 0, sized from the tapped
					// view's measured width and height.
					ImagePagerActivity.startImagePagerActivity(this, java.util.Collections.singletonList(mUserPhotoUrl), 0,
							new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight()));
				}
				break;

			case R.id.activity_new_user_details_add_or_delete_friend_bt://添加或删除好友
				/** 获取按钮上的文本内容 */
				butt_add_or_delete_friend_text =	activity_new_user_details_add_or_delete_friend_bt.getText().toString();
				// The action is chosen from the button's current text. Only the add label opens
				// the verification screen; any other text, including the delete label, goes to the
				// delete confirmation.
				if (user_butt_add_or_delete_friend_text_add.equalsIgnoreCase(butt_add_or_delete_friend_text)) {//添加好友
					//跳转到添加好友
					Intent intent = new Intent(UserDetailsActivity.this, AddFriendOrGroupVerificationActivity.class);
					// The verification screen receives the node code rather than the user id.
					intent.putExtra("activity_add_friend_or_group_verification_id",mUserNodeCode);
					intent.putExtra("activity_add_friend_or_group_verification_method","AddFriend");
					startActivity(intent);

				} else {//删除好友
					// Type "2" is the only value deleteFriend acts on.
					deleteFriend("2","删除联系人","将联系人" + mVirtaulUserName + "删除，将同时删除与该联系人的聊天记录");
				}
				
				break;
			case R.id.activity_new_user_details_send_bt://发送按钮

				String username = mVirtaulUserName;
				RongIM.getInstance().startPrivateChat(this, "" + mUserId, "" + username);

				break;
		}

	}

	/** 进入到详情设置更多页面 */
	private void goToUserDetailsMoreActivity() {
		// Forwards the intent extras plus profile values; values filled by showUserInfoToView are
		// still null if the profile has not arrived yet.
		Intent intent = new Intent(UserDetailsActivity.this, UserDetailsMoreActivity.class);
		intent.putExtra(USERDETAILSACTIVITY_USERID,mUserId);
		intent.putExtra(USERDETAILSACTIVITY_GROUPID,mGroupId);
		intent.putExtra(USERDETAILSACTIVITY_CONVERSATION_TYPE,mConversationType);
		intent.putExtra("user_nodecode", mUserNodeCode);
		intent.putExtra("user_name", mVirtaulUserName);
		intent.putExtra("isfriend", isFriend);
		intent.putExtra("isoneself ",isOneSelf);
		intent.putExtra("user_photo",mUserPhotoUrl);
		startActivity(intent);
	}

	/**
	 * These labels both set the button text and decide the click action in onClick, so they must
	 * stay in step.
	 */
	private final String user_butt_add_or_delete_friend_text_add = "加为好友";
	private final String user_butt_add_or_delete_friend_text_delete = "删除好友";

	AlertView mAlertView;

	/** 删除好友，发送服务器请求删除该好友 */
	private void deleteFriend(final String type, final String title, String content) {
		// Builds a dialog with a cancel button and one delete entry; the listener acts only on
		// position 0.
		mAlertView = new AlertView(title, content,
				"取消", new String[] { "删除" }, null,
				UserDetailsActivity.this,
				AlertView.Style.Alert, new OnItemClickListener() {
			@Override
			public void onItemClick(Object o, int position) {
				// The dialog is dismissed and the field cleared before the request is sent.
				if (position == 0) {
					if (mAlertView != null) {
						mAlertView.dismiss();
						mAlertView = null;
					}
					if ("2".equalsIgnoreCase(type)) {
						// The server request carries the node code, while the local cleanup after
						// success uses mUserId.
						sendAddOrDeleteFriendRequest("DeleteFriend", mUserNodeCode);
					}
				}
			}
		}).setCancelable(true);
		mAlertView.show();
	}

	/**
	 * 接收通过EventBus传递过来的更新消息，重新加载好友信息
	 * @param event
	 */
	public void onEventMainThread(UserDetailsUpdateEvent event) {

		/** 刷新界面信息 */
		checkIsFriend(mUserId);

	}


}
