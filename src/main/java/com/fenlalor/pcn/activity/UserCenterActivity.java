/*
 * Drives the signed-in user's account screen. onCreate reads the node id and node code from
 * SPUtils, binds the views, shows the cached name and balances from the "user" preferences, loads
 * the avatar with Glide and initialises DOW. Each onResume asks HttpRequestModle for the
 * authentication status and, when a network is available, for the balances, VIP flag and real
 * name, whose callbacks write straight into the views. onClick sends each row either to another
 * activity or to WebActivity with a URL signed by an MD5 of ids, a timestamp and a key. The static
 * avatar view and mActivity let showsUserCenterActivitySmallIconImage update the open screen from
 * outside; onDestroy clears them.
 */
package com.fenlalor.pcn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dow.android.DOW;
import cn.dow.android.listener.DLoadListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.live.LiveLoginActivity;
import com.fenlalor.pcn.utils.CircularImage;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.MD5Util;
import com.fenlalor.pcn.utils.NetWorkUtils;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.socks.library.KLog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Authentication status forwarded to RzStatuActivity; it stays "4" until getAuthStateData gets
	 * Result true, so a tap before that reply arrives forwards "4".
	 */
	String Status = "4";


	private TextView activity_user_center_cv_balance, activity_user_center_pb_balance,activity_user_center_name_tv;
	private View activity_user_center_security_center_ll, activity_user_center_pre_paid_phone_ll, activity_user_center_yqpy_ll,activity_user_center_identity_authentication;
	private View activity_user_center_ll_my_address_list, activity_user_center_pkjh_ll, activity_user_center_pkzb_ll;
	private View activity_user_center_wdyx_ll, activity_user_center_you_yun_vip_ll, activity_user_center_cv_recharge;
	/**
	 * Static so the static avatar method can reach it; it is set in initView and cleared in
	 * onDestroy only by the instance recorded in mActivity.
	 */
	private static CircularImage activity_user_center_photo;
	private ImageView activity_user_center_vip_iv;
	private SharedPreferences sp;
	Button exitBt;
	/**
	 * Most recently created instance, used as the Glide and SPUtils context by the static avatar
	 * method.
	 */
	private static Activity mActivity=null;

    /**
     * Read from SPUtils key "NodeId" with default 0; used as the DOW user id and inside most
     * signed URLs.
     */
    int mNodeID;
    /**
     * Read from "NodeCode" with default empty; used by the crowdfunding URL and the invitation
     * link.
     */
    String mNodeCode;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_center);
        // Both ids must be loaded before initDOW and before any click, since those embed them.
        mNodeID= (int) SPUtils.get(this,"NodeId",0);
        mNodeCode= (String) SPUtils.get(this,"NodeCode","");
		mActivity=this;
		// initView has to run before setupPersonalPhoto, which loads into the photo view that
		// initView looks up.
		initView();
		setupPersonalPhoto();
		initDOW();

		findViewById(R.id.activity_user_center_live).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(UserCenterActivity.this, LiveLoginActivity.class));
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The shared avatar view is dropped only when this instance is the recorded one, so
		// destroying an older instance leaves a newer screen's view in place.
		if (mActivity == this) activity_user_center_photo = null;
		mActivity=null;
	}

	/**
	 * 获取认证信息
	 */
	private void getAuthStateData() {
		// The reply is a JSON string; on Result true both Status and the whole reply (under
		// "auth_state_result") are stored. A JSON error is only printed and leaves Status as it
		// was.
		HttpRequestModle.sendGetAuthStateDataRequest(this, new HttpRequestModle.HttpRequestCallBack() {
			@Override
			public void onSuccess(Object object) {
				try {
					JSONObject jsonObject = new JSONObject((String) object);
					boolean isOK = jsonObject.getBoolean("Result");
					if (isOK) {
						Status = jsonObject.getString("Status"); //认证信息同步状态
						SPUtils.put(UserCenterActivity.this, "auth_state_result", object);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				Toast.makeText(UserCenterActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		});
	}


	@Override
	protected void onResume() {
		// Refreshing here rather than in onCreate updates the figures every time the screen
		// returns to the front.
		super.onResume();
		//用户认证信息数据
		getAuthStateData();
		// Without a network the balance request is skipped and both fields show a network-error
		// text, while the auth request above is still sent.
		if (NetWorkUtils.isNetworkAvailable(this)) {
			getUserBalanceAmount();
		} else {
			activity_user_center_cv_balance.setText("网络异常");
			activity_user_center_pb_balance.setText("网络异常");
		}
	}

	/**
	 * 查询用户余额
	 */
	private void getUserBalanceAmount(){
		// The loading text replaces the cached values from initView until the reply arrives.
		activity_user_center_cv_balance.setText("正在加载");
		activity_user_center_pb_balance.setText("正在加载");
		HttpRequestModle.sendGetUserBalanceAmountRequest(this, new HttpRequestModle.HttpRequestCallBack() {
			@Override
			public void onSuccess(Object object) {
				try {
					JSONObject jsonObject = new JSONObject((String) object);
					// On Success false the loading text stays and only a log line is printed. A
					// missing key throws JSONException part-way, so fields set before that key
					// keep their new values.
					boolean isOK = jsonObject.getBoolean("Success");
					if (isOK){
						// Unlike initView, no "￥ " prefix is added to the fetched balance.
						activity_user_center_cv_balance.setText(""+jsonObject.getString("CVBalance"));//P币通余额
						activity_user_center_pb_balance.setText(""+jsonObject.getString("GfvBalance"));//购房卷
						activity_user_center_name_tv.setText(""+jsonObject.getString("UserName"));//用户真实姓名
						boolean vip=jsonObject.getBoolean("IsVip");
						// IsVip chooses between the vip and vip_no backgrounds.
						if (vip==true){
							activity_user_center_vip_iv.setBackgroundResource(R.drawable.vip);
						}else {
							activity_user_center_vip_iv.setBackgroundResource(R.drawable.vip_no);
						}
					}else {
						System.out.println("查询用户余额失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				KLog.i("获取用户余额","调用getUserBalanceAmount失败:"+errorMsg);
				// On failure both balances show the network-error text; the name keeps its
				// previous value.
				activity_user_center_cv_balance.setText("网络异常");
				activity_user_center_pb_balance.setText("网络异常");
			}
		});
	}

	private void initView() {
		activity_user_center_name_tv=(TextView)findViewById(R.id.activity_user_center_name_tv);
		activity_user_center_identity_authentication=(View)findViewById(R.id.activity_user_center_identity_authentication);
		activity_user_center_cv_balance = (TextView) findViewById(R.id.activity_user_center_cv_balance);
		activity_user_center_pb_balance = (TextView) findViewById(R.id.activity_user_center_pb_balance);
		activity_user_center_pre_paid_phone_ll = findViewById(R.id.activity_user_center_pre_paid_phone_ll);
		activity_user_center_security_center_ll = findViewById(R.id.activity_user_center_security_center_ll);
		activity_user_center_yqpy_ll = findViewById(R.id.activity_user_center_yqpy_ll);
		activity_user_center_pkjh_ll = findViewById(R.id.activity_user_center_pkjh_ll);
		activity_user_center_ll_my_address_list = findViewById(R.id.activity_user_center_ll_my_address_list);
		activity_user_center_pkzb_ll = findViewById(R.id.activity_user_center_pkzb_ll);
		activity_user_center_wdyx_ll = findViewById(R.id.activity_user_center_wdyx_ll);
		activity_user_center_you_yun_vip_ll = findViewById(R.id.activity_user_center_you_yun_vip);
		activity_user_center_cv_recharge = findViewById(R.id.activity_user_center_cv_recharge);
		activity_user_center_photo = (CircularImage) findViewById(R.id.activity_user_center_photo);
		activity_user_center_vip_iv=(ImageView)findViewById(R.id.activity_user_center_vip_iv);
		exitBt=(Button)findViewById(R.id.activity_user_center_exit_bt);

		activity_user_center_identity_authentication.setOnClickListener(this);
		activity_user_center_security_center_ll.setOnClickListener(this);
		activity_user_center_pre_paid_phone_ll.setOnClickListener(this);
		activity_user_center_yqpy_ll.setOnClickListener(this);
		activity_user_center_ll_my_address_list.setOnClickListener(this);
		activity_user_center_pkjh_ll.setOnClickListener(this);
		activity_user_center_pkzb_ll.setOnClickListener(this);
		activity_user_center_wdyx_ll.setOnClickListener(this);
		activity_user_center_you_yun_vip_ll.setOnClickListener(this);
		activity_user_center_cv_recharge.setOnClickListener(this);
		// These two views have no fields; they are wired by id alone and onClick tells them apart
		// by that id.
		findViewById(R.id.activity_you_yun_vip_my_property_ll).setOnClickListener(this);
		findViewById(R.id.activity_user_center_check_home_page_tv).setOnClickListener(this);
		exitBt.setOnClickListener(this);
		// Cached values, empty when absent, fill the screen before any network reply; an empty
		// balance shows just "￥ ".
		sp = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		String Name=sp.getString("Name", "");
		String Balance=sp.getString("Balance", "");
		String Pcoint=sp.getString("Pcoint", "");
		activity_user_center_name_tv.setText(Name);
		activity_user_center_cv_balance.setText("￥ "+Balance);
		activity_user_center_pb_balance.setText(Pcoint);

	}

	private void initDOW() {
		// The DOW user id is the node id as text, "0" when no NodeId is stored; the init listener
		// only logs each stage.
		DOW.getInstance(this).setUserId(""+mNodeID);
		DOW.getInstance(this).init(""+mNodeID, new DLoadListener() {
			@Override
			public void onSuccess() {
				System.out.println("onSuccess");
			}

			@Override
			public void onStart() {
				System.out.println("onStart");
			}

			@Override
			public void onLoading() {
				System.out.println("onLoading");
			}

			@Override
			public void onFail() {
				System.out.println("onFail");
			}
		});
	}

	private void setupPersonalPhoto() {
		// The key "personalPohotUrl" must match the one written by the static avatar method; a
		// non-null URL is loaded with addfriend as placeholder.
		String personalPhotoUrl = (String) SPUtils.get(this, "personalPohotUrl", "");
		if (personalPhotoUrl != null) {
			Glide.with(this).load(personalPhotoUrl).apply(new RequestOptions().placeholder(R.drawable.addfriend)).into(activity_user_center_photo);
		} else {
			activity_user_center_photo.setImageResource(R.drawable.addfriend);
		}
	}

    /**
     * Fourteen digits with no separators in the device's default time zone; used as tm in most
     * signed URLs.
     */
    public static String Date2String(Date date){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss");
        return  sdf.format(date);
    }
	/**
	 * Time of the last back press that showed the hint; 0 means the first press always shows it.
	 */
	private long exitTime=0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_DOWN) {
			// Two-second window: a press at 10000 ms shows the toast, one at 11500 ms (1500 ≤
			// 2000) exits, one at 12500 ms (2500 > 2000) shows it again and restarts the window.
			if ((System.currentTimeMillis()-exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			}else {
				// Tracked activities are closed through ActivityManager and the process is ended;
				// the key is consumed by returning true.
				ActivityManager.getInstance().AppExit();
				System.exit(0);
				this.finish();
			}
			return true;
		}
		// Other keys, and back events that are not key-down, go to the base class.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activity_user_center_check_home_page_tv:
				//查看个人主页
				startActivity(new Intent(this,MyPersonalCenterActivity.class));
				break;
			case R.id.activity_user_center_you_yun_vip:
				//优云VIP
				startActivity(new Intent(this,YouYunVIPActivity.class));
				break;

			case R.id.activity_user_center_identity_authentication:
				//认证
				Intent intent1=new Intent();
				intent1.setClass(this,RzStatuActivity.class);
				// Forwards whatever Status holds at tap time, "4" if the auth reply has not
				// succeeded.
				intent1.putExtra("Status",Status);
				startActivity(intent1);
				break;
			case R.id.activity_user_center_cv_recharge:
				//充值
				startActivity(new Intent(UserCenterActivity.this,CVReChargeActivity.class));
				break;
			//我的资产
			case R.id.activity_you_yun_vip_my_property_ll:
				Date dt=new Date();
				// The asset page uses the dashed Date2DT2 format. The signed text is node id,
				// Configure.storeid, tm and the key joined with no separators, and the same tm
				// goes into the query so the server can recompute the MD5; tm's space and colons
				// are appended unencoded.
				String tm= Date2DT2(dt);
                String auth=mNodeID+""+Configure.storeid+tm+"YOUR_PROPERTY_SIGN_KEY";
                String md5=MD5Util.MD5String(auth);
				String url="http://client.portal.example/html/userbalance2.aspx?nodeid="+mNodeID+"&appstoreid="+Configure.storeid+"&tm="+tm+"&sign="+md5;
				System.out.println("资产地址："+url);
				Intent gridwebintent=new Intent();
				gridwebintent.setClass(this,WebActivity.class);
				gridwebintent.putExtra("gridweb",url);
				startActivity(gridwebintent);
				break;
			//手机充值
			case R.id.activity_user_center_pre_paid_phone_ll:
				Date reapidphonedate = new Date();
				// Phone recharge signs node id, the fixed sid 81122, the compact timestamp and its
				// key; the sid and tm in the query must equal those in the signed text.
				String reapidphonetm = Date2String(reapidphonedate);
				String rezipHonekey = mNodeID+"81122"+reapidphonetm+"YOUR_PHONE_CHARGE_SIGN_KEY";
				String reMD5= MD5Util.MD5String(rezipHonekey);
				String rephpone_gridweb="http://cz.portal.example/phone/PhoneChargeApp.aspx?nodeid="+mNodeID+"&sid=81122&tm="+reapidphonetm+"&sign="+reMD5;
				KLog.i("手机充值界面url",rephpone_gridweb);
				Intent rephoneintent = new Intent();
				rephoneintent.setClass(this, WebActivity.class);
				rephoneintent.putExtra("gridweb", rephpone_gridweb);
				startActivity(rephoneintent);
				break;
			//跑客街会
			case R.id.activity_user_center_pkjh_ll:
				String titlem_pk = Date2String(new Date());
				// Same signature pattern as the shake page below (node id, 81122, timestamp, key);
				// only the path differs.
				String akey_pk = mNodeID+"81122"+titlem_pk+"YOUR_USER_SIGN_KEY";
				String bkey_pk= MD5Util.MD5String(akey_pk);
				String gridweb_pk="http://user.portal.example/mobile/index.aspx?nodeid="+mNodeID+"&sign="+bkey_pk+"&sid=81122"+"&tm="+titlem_pk;
				Intent gridwebintent_pk = new Intent();
				gridwebintent_pk.setClass(this, WebActivity.class);
				gridwebintent_pk.putExtra("gridweb", gridweb_pk);
				startActivity(gridwebintent_pk);
				break;
			//跑客众筹
			case R.id.activity_user_center_pkzb_ll:
				Date dt_pk=new Date();
				String t_pk=Date2String(dt_pk);
				// Crowdfunding signs the node code instead of the node id and has no sid;
				// activecode is sent empty.
				String key_pk=mNodeCode+""+t_pk+"YOUR_CROWDFUNDING_SIGN_KEY";
                String md5_pk=MD5Util.MD5String(key_pk);
                String gridweb_pk_zl ="http://user.portal.example/Crowdfunding/App/Index.aspx?nodecode="+mNodeCode+"&activecode=&tm="+t_pk+"&sign="+md5_pk;
				Intent intent_pk_zl = new Intent();
				intent_pk_zl.setClass(this, WebActivity.class);
				intent_pk_zl.putExtra("gridweb", gridweb_pk_zl);
				startActivity(intent_pk_zl);
				break;
			//我的地址簿
			case R.id.activity_user_center_ll_my_address_list:
				// Contacts are probed first; without access a dialog offers the settings screen.
				startAddressListActivity();
				break;
			//邀请朋友
			case R.id.activity_user_center_yqpy_ll:
				// Opens a share board with seven platforms; picking one hands it to
				// shareBoardlistener.
				new ShareAction(UserCenterActivity.this)
                        .setDisplayList( SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS
                                )
                        .setShareboardclickCallback(shareBoardlistener)
                        .open();
				break;
			//摇一摇
			case R.id.activity_user_center_wdyx_ll:
				Date dt_pkyx=new Date();
				String t_pkyx=Date2String(dt_pkyx);
				String key_pkyx=mNodeID+"81122"+t_pkyx+"YOUR_USER_SIGN_KEY";
				String md5_pkyx=MD5Util.MD5String(key_pkyx);
				String gridweb_pkyx ="http://user.portal.example/mobile/YaoyiYao.aspx?nodeid="+mNodeID+"&sign="+md5_pkyx+"&sid=81122&tm="+t_pkyx;
				Intent intent_pkyx = new Intent();
				intent_pkyx.setClass(this, WebActivity.class);
				intent_pkyx.putExtra("gridweb", gridweb_pkyx);
				startActivity(intent_pkyx);
				break;
			//个人安全设置
			case R.id.activity_user_center_security_center_ll:
				startActivity(new Intent(UserCenterActivity.this,UserSafeCenter.class));
				break;
			//退出登录
			case R.id.activity_user_center_exit_bt:
				// Clears every SPUtils value, including node id, avatar URL and auth state, logs
				// out of RongIM, starts LoginActivity and only then calls AppExit.
				SPUtils.clear(this);
				RongIM.getInstance().logout();
				Toast.makeText(this,"退出登录",Toast.LENGTH_SHORT).show();
				startActivity(new Intent(UserCenterActivity.this,LoginActivity.class));
				ActivityManager.getInstance().AppExit();
				break;
			default:
				break;
		}
	}

	/**
	 * Dashed timestamp used only by the asset URL.
	 */
	public static String Date2DT2 (Date date){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  sdf.format(date);
    };
	/**
	 * Shares the invitation text and target URL, both ending in mNodeCode as the r parameter, so
	 * an empty node code gives a link with an empty r.
	 */
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

				new ShareAction(UserCenterActivity.this).setPlatform(share_media).setCallback(umShareListener).withText
                        ("亲爱的朋友，快来portal.example注册用户吧，" +
                                "成为P客后每天登录APP可以领取P币哦！" +
                                "http://sso.portal.example/mobile/regforapp.aspx?r=" +
                                mNodeCode )
                        .withTargetUrl("http://sso.portal.example/mobile/regforapp.aspx?r=" + mNodeCode)
                        .share();

		}
	};


	/**
	 * Reports each platform's share result as a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(UserCenterActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(UserCenterActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(UserCenterActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
		}
	};
	/**
	 * Kept as a field so its own click callback can dismiss it and clear the reference.
	 */
	private AlertView confirmContacePermissonAlertView;
	//读联系人权限
	private boolean checkReadContactPermissions() {
		// Starts true, so a null cursor counts as readable; with a cursor the result is whether
		// one row exists, so a device with no contacts is treated like a denied read, as is any
		// exception such as a SecurityException.
		boolean isRead = true;
		try {
			Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
			if (phoneCursor != null) {
				isRead = phoneCursor.moveToNext();
				phoneCursor.close();
			}
		}catch (Exception e){
			isRead =false;
		}
		return isRead;
	}
	//链接跳转到通话录界面
	private void startAddressListActivity() {
		if (checkReadContactPermissions()) {
			//读取联系人权限设置成功
			startActivity(new Intent(UserCenterActivity.this, AddressListActivity.class));
		}else {
			// Cancel plus a single settings button; the callback always dismisses the dialog
			// first.
			confirmContacePermissonAlertView = new AlertView("获取通讯录好友失败", "允许Portal查看通讯录，可以显示通讯录中好友是否为P客，如果不是P客还可进行邀请.点击\"设置\"来开启权限。", "取消", new String[]{"设置"}, null, UserCenterActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
				public void onItemClick(Object o,int position) {
					if (confirmContacePermissonAlertView != null) {
						confirmContacePermissonAlertView.dismiss();
						confirmContacePermissonAlertView = null;
					}
					// Any position other than -1 opens the general system settings screen, not
					// this app's page.
					if(position != -1){
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						startActivity(intent);
					}
				}
			});
			confirmContacePermissonAlertView.show();
		}
	}

	/**
	 * 显示个人头像
	 * */
	public static void showsUserCenterActivitySmallIconImage(String personalPhotoUrl) {
		// Null or empty URLs are ignored, and when no screen has bound the view nothing is loaded
		// or saved.
		if (!TextUtils.isEmpty(personalPhotoUrl)) {
			if (activity_user_center_photo != null) {
				Glide.with(mActivity).load(personalPhotoUrl).into(activity_user_center_photo);
				// Saved under the key setupPersonalPhoto reads, so the next created screen starts
				// with this avatar.
				SPUtils.put(mActivity, "personalPohotUrl", personalPhotoUrl);
			}
		}
	}
}
