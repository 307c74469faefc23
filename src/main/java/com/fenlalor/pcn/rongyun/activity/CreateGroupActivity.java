/*
 * Creates a chat group from a name and description form, then stores it locally and opens its
 * chat. The intent extra chooses which server endpoint is used. Pressing the button checks the
 * name and calls HttpRequestModle.createGroup. On a positive Result it saves a GroupInforData row,
 * broadcasts a group-list refresh and starts the RongIM group chat before finishing. The node
 * code, name and id come from SPUtils and are read once in onCreate, so they must be stored before
 * this screen opens. A negative Result shows the server message in an alert that closes itself.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.db.DBManager;
import com.fenlalor.pcn.rongyun.db.GroupInforData;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;
import com.fenlalor.pcn.view.alertview.AlertView;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;

	/**
	 * Group type from the intent extra; only the two GROUP_TYPE values below make the button do
	 * anything.
	 */
	private String mType;
	EditText 
	/** 群名称 */
	add_name,
	/** 群简介 */
	add_js;
	/** 创建群 */
	Button add_ok;

	String mNodeCode;
	String mNodeId;
	String mNodeName;

	/**
	 * Intent extra key for the group type; its value must be one of the two constants that follow,
	 * or clicks are ignored.
	 */
	public static final String ADDGROUPACTIVITY_GROUP_TYPE = "type";
	public static final String ADDGROUPACTIVITY_GROUP_TYPE_DEFAULT = "group_type_default";
	public static final String ADDGROUPACTIVITY_GROUP_TYPE_GENERAL = "group_type_general";
	public static final int ADDGROUPACTIVITY_GROUP_REQUEST_CODE = 1000001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.actitivy_group_create);
		mContext = this;
		mType = getIntent().getStringExtra(ADDGROUPACTIVITY_GROUP_TYPE);
		mNodeCode = (String) SPUtils.get(CreateGroupActivity.this, "NodeCode", "");
		mNodeName = (String) SPUtils.get(CreateGroupActivity.this, "Name", "");
		// NodeId is read with an int default and turned into a string, so a missing value becomes
		// "0".
		mNodeId = String.valueOf(SPUtils.get(CreateGroupActivity.this, "NodeId", 0));
		add_js = (EditText) findViewById(R.id.add_group_js);
		add_name = (EditText) findViewById(R.id.add_group_name);
		add_ok = (Button) findViewById(R.id.add_group_ok);
		add_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_group_ok:
			// The default type goes to CreateGroup2 and the general type to CreateGroup; a null or
			// any other type matches neither branch and the click does nothing.
			if ("group_type_default".equals(mType)) {
				createGroup("CreateGroup2");
			}else if ("group_type_general".equals(mType)) {
				createGroup("CreateGroup");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Failure alert kept in a field so the delayed dismiss can reach it and clear it.
	 */
	AlertView alertView;

	/**
	 * 创建群
	 */
	private void createGroup(String urlType) {

		// A name made only of spaces is rejected here, but the value sent below is not trimmed,
		// only stripped of line breaks.
		if (TextUtils.isEmpty(add_name.getText().toString().trim())) {
			ToastUtils.showToast(CreateGroupActivity.this,"群名称不能为空");

		} else {
			final String groupName = add_name.getText().toString().replace("\n", "");
			String groupDescript = add_js.getText().toString().replace("\n", "");
			System.out.println("新增群");
			HttpRequestModle.createGroup(CreateGroupActivity.this, urlType, groupName, groupDescript, new HttpRequestModle.HttpRequestCallBack() {
				@Override
				public void onSuccess(Object obj) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject((String) obj);
						boolean result = jsonObject.getBoolean("Result");
						if (result) {
							// Data holds a JSON object written as a string, so it is parsed a
							// second time; a missing key throws JSONException and none of the
							// steps after it run.
							JSONObject jsonObject2 = new JSONObject(jsonObject.getString("Data"));

							String groupType = jsonObject2.getString("GroupType");
							String createtime = jsonObject2.getString("Createtime");
							String groupstate = jsonObject2.getString("Groupstate");
							
							// The stored name and description are read again from the fields
							// rather than from the response; the server Id becomes the string key.
							GroupInforData bean = new GroupInforData("" + jsonObject2.getInt("Id"),
									add_name.getText().toString().replace("\n", ""), add_js.getText().toString().replace("\n", ""),
									mNodeId, createtime, groupstate, null, mNodeCode, mNodeName, "1", groupType);
							
							// insertOrReplace overwrites a row with the same key instead of adding
							// a second one.
							DBManager.getInstance(MyApplication.getInstance()).getDaoSession().getGroupDao().insertOrReplace(bean);
							/**
							 * 发送广播，刷新我的群聊列表
							 */
							sendBroadcast(new Intent("my_grouplist_update+recever_action"));
							RongIM.getInstance().startGroupChat(CreateGroupActivity.this,  "" + jsonObject2.getInt("Id"), add_name.getText().toString().replace("\n", ""));
							CreateGroupActivity.this.finish();
						} else {
							String msg = jsonObject.getString("Msg");

							alertView = new AlertView("温馨提示", "新增群失败" + msg, null, null, null, CreateGroupActivity.this, AlertView.Style.Alert, null);
							alertView.setCancelable(true);
							alertView.show();
							Handler handler = new Handler();
							// Closes the alert after 2000 ms unless it has already been cleared.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									if (alertView != null) {
										alertView.dismiss();
										alertView = null;
									}
								}
							}, 2000);

						}
					} catch (JSONException e) {
						// A malformed reply is only logged; the screen stays open and no message
						// is shown.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String ex) {
					ToastUtils.showToast(CreateGroupActivity.this, "网络异常" + ex);
				}
			});

		}
	}
}
