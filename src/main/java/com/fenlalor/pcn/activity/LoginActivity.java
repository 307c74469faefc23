/*
 * A login screen that checks the form, sends the account and a Base64 form of the password to
 * HttpRequestModle, and on success stores the returned profile with SPUtils. It then calls
 * SignInRyRegistAndGtModel before opening MainActivity. A failed login can reveal an SMS
 * verification-code row; editing the account hides that row again and clears the password. The
 * "autoLogin" flag and saved password fill the form when the screen opens, and the checkbox can
 * clear them.
 */
package com.fenlalor.pcn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.LoginResultBean;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.SignInRyRegistAndGtModel;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.ToastUtils;
import com.fenlalor.pcn.view.ReciprocalTextView;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;

/**
 * MainActivity in this class is com.fenlalor.pcn.ui.activity.MainActivity, because the single-type
 * import takes precedence over the same-named class in this package.
 */
public class  LoginActivity extends BaseActivity implements View.OnClickListener {

	EditText userNameEd;//账号
	EditText userPasswordEd;//密码

	Button memberLoginBt;//登录按钮

	TextView register;//注册
	private CheckBox autoLoginCheckBox;
	private LinearLayout activity_login_authcode_ll;//验证码部分
	private EditText activity_login_authcode_ed;//验证码
	private ReciprocalTextView activity_login_authcode_tv;//验证码获取按钮
	/**
	 * Sent with every login request; it stays empty until a login is tried while the code row is
	 * visible, and then keeps the last value read.
	 */
	private String mAuthcode = "";//保存验证码
	/**
	 * Intent extra key holding the warning text shown in onResume when
	 * Configure.isAbnormalAccountEvent is set.
	 */
	public static String LOGINACTIVITY_ARGS = "loginactivity_args";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		initView();
		// initView fills the account field before this registers the account TextWatcher, so the
		// restored password is not cleared by that watcher.
		bindViewListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//账号异常告警弹框
		if (Configure.isAbnormalAccountEvent){
			// The 500 ms delay lets the screen finish resuming before the dialog opens. The flag
			// is cleared only when the button is tapped, so each resume while it is still set
			// shows the warning again.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					String msg = getIntent().getStringExtra(LOGINACTIVITY_ARGS);
					new AlertView("警告",msg,null, new String[]{"确定"},null,LoginActivity.this,AlertView.Style.Alert, new OnItemClickListener() {
						@Override
						public void onItemClick(Object o, int position) {
							Configure.isAbnormalAccountEvent = false;
						}
					}).show();
				}
			},500);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/** 监测是否点击了back键 **/
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When MainActivity is not in ActivityManager's stack, Back starts it so that closing
			// this screen still leaves a main screen open.
			finish();
			if(!ActivityManager.getInstance().IsActivityInStack(MainActivity.class)){
				Intent intent =new Intent(this, MainActivity.class);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 登录请求
	 */
	private void login() {
		final String userName = userNameEd.getText().toString().trim();
		final String userPassword =	userPasswordEd.getText().toString().trim();
		// Base64.DEFAULT ends its output with a line break, and the trim() in the next call
		// removes it before sending.
		final String Bmima= Base64.encodeToString(userPassword.getBytes(), Base64.DEFAULT);
		HttpRequestModle.sendLoginRequest(this,userName,Bmima.trim(),getVersionName(this),mAuthcode, new HttpRequestModle.HttpRequestCallBack() {
			@Override
			public void onSuccess(Object object) {
				LoginResultBean loginResultBean = (LoginResultBean) object;
				// A null result does nothing: no toast, and the button text is not reset.
				if (loginResultBean!=null){
					if (loginResultBean.getStatus()) {
						SPUtils.put(LoginActivity.this, "USER_NAME", userName);
						// The plain password is kept only while auto-login is checked; otherwise
						// an empty string overwrites any stored one.
						SPUtils.put(LoginActivity.this, "PASSWORD", autoLoginCheckBox.isChecked() ? userPassword : "");
						SPUtils.put(LoginActivity.this, "NodeCode", loginResultBean.getNodeCode());
						SPUtils.put(LoginActivity.this, "Name", loginResultBean.getName());
						SPUtils.put(LoginActivity.this, "Email", loginResultBean.getEmail());
						SPUtils.put(LoginActivity.this, "Mobile", loginResultBean.getMobile());
						SPUtils.put(LoginActivity.this, "Balance", loginResultBean.getBalance());
						SPUtils.put(LoginActivity.this, "Pcoint", loginResultBean.getPcoint());
						SPUtils.put(LoginActivity.this, "NodeId", loginResultBean.getNodeId());//后台返回
						// Two keys hold the same choice: "autologin" is read by the startup
						// MainActivity, and "autoLogin" is read by initView to preset the
						// checkbox.
						if (autoLoginCheckBox.isChecked()) {
							SPUtils.put(LoginActivity.this, "autologin", true);
						} else {
							SPUtils.put(LoginActivity.this, "autologin", false);
						}
						SPUtils.put(LoginActivity.this, "autoLogin", autoLoginCheckBox.isChecked());
						// A non-zero "is_login" makes the startup MainActivity run the sign-in
						// step again on the next launch.
						SPUtils.put(LoginActivity.this, "is_login", 1);

						SignInRyRegistAndGtModel.signInRyRegistAndGt(LoginActivity.this, new SignInRyRegistAndGtModel.OnSignInRyRegistAndGtListener() {
							@Override
							public void onSuccess() {
								// Any older main screen is closed first, so only the one started
								// below remains in the stack.
								ActivityManager.getInstance().finishActivity(MainActivity.class);//销毁之前的MainActivity
								Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
								Intent intent = new Intent();
								intent.setClass(LoginActivity.this, MainActivity.class);
								startActivity(intent);
								finish();
							}

							@Override
							public void onFailure() {

							}
						});
					} else {
						// The server decides when a verification code is needed; once the row is
						// shown, handleLoginClick requires the code.
						if (loginResultBean.getIsValidateCode()) {
							activity_login_authcode_ll.setVisibility(View.VISIBLE);//显示验证码部分
						}
						memberLoginBt.setText(R.string.login_new_login);
						Toast.makeText(LoginActivity.this, loginResultBean.getRemark(), Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				//发送失败的回调
				memberLoginBt.setText(R.string.login_new_login);
				Toast.makeText(LoginActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void initView() {
		userNameEd = (EditText) findViewById(R.id.login_new_name);
		userPasswordEd = (EditText) findViewById(R.id.login_new_password);
		activity_login_authcode_ll = (LinearLayout) findViewById(R.id.activity_login_authcode_ll);
		activity_login_authcode_ed = (EditText) findViewById(R.id.activity_login_authcode_ed);
		activity_login_authcode_tv = (ReciprocalTextView) findViewById(R.id.activity_login_authcode_tv);
		register = (TextView) findViewById(R.id.login_new_register);
		memberLoginBt = (Button) findViewById(R.id.login_new_login);
		autoLoginCheckBox = (CheckBox) findViewById(R.id.login_new_auto_login);
		// The default is true, so on first use the checkbox starts checked.
		boolean autoLogin = (boolean) SPUtils.get(this, "autoLogin", true);
		autoLoginCheckBox.setChecked(autoLogin);
		// The account field is filled from the stored "NodeCode", not from "USER_NAME".
		userNameEd.setText((String) SPUtils.get(LoginActivity.this, "NodeCode", ""));
		userPasswordEd.setText((String) SPUtils.get(LoginActivity.this, "PASSWORD", ""));
		activity_login_authcode_ll.setVisibility(View.GONE);//隐藏验证码部分
	}

	private void bindViewListener() {
		userNameEd.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit to the account hides the code row and resets its countdown, because a
				// code belongs to the account it was sent for.
				if (activity_login_authcode_ll.getVisibility() == View.VISIBLE) {
					activity_login_authcode_ll.setVisibility(View.GONE);
					activity_login_authcode_tv.resetContinue();
					activity_login_authcode_tv.setText("发送验证码");
				}
				String userPwdStr = userPasswordEd.getText().toString();
				// Clearing the password makes the user retype it for a different account; the
				// check skips setText when the field is already empty.
				if (!TextUtils.isEmpty(userPwdStr)) {
					userPasswordEd.setText("");
				}
			}
		});
		autoLoginCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking clears the stored flag and password at once. Checking writes nothing
				// here; the flag is written on the next successful login.
				if (!isChecked) {
					SPUtils.put(LoginActivity.this, "autoLogin", false);
					SPUtils.put(LoginActivity.this, "PASSWORD", "");//置空
				}
			}
		});
		activity_login_authcode_tv.setOnReciprocalTextViewClickListener(new ReciprocalTextView.OnReciprocalTextViewClickListener() {
			@Override
			public void onClick(View v) {
				//设置验证码间隔时间
				if (TextUtils.isEmpty(userNameEd.getText().toString())) {
					//验证账号是否为空
					activity_login_authcode_tv.resetContinue();
					ToastUtils.showToast(LoginActivity.this, "帐号不能为空");
				} else {
					//开始间隔
					activity_login_authcode_tv.startContinue();
					//发送验证码
					handleSendAuthCodeClick();
				}
			}
		});
		register.setOnClickListener(this);
		memberLoginBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_new_register:
				handleRegiserClick();
				break;
			case R.id.login_new_login:
				handleLoginClick();
				break;
			default:
				break;
		}
	}

	/**
	 * 忘记密码
	 *
	 * @param view
	 */
	public void handleForgotPasswordClick(View view) {
		// Opens the password-recovery page in the in-app WebViewActivity.
		WebViewActivity.actionStart(this, "http://aq.app.example/mobile/pwd/forget_pwd.aspx");
	}

	/**
	 * 获取验证码
	 */
	private void handleSendAuthCodeClick() {
		final String userName = userNameEd.getText().toString().trim();
		HttpRequestModle.sendsmsRequest(this,userName,new HttpRequestModle.HttpRequestCallBack() {
			@Override
			public void onSuccess(Object object) {
				//发送成功的回调
				LoginResultBean loginResultBean = (LoginResultBean) object;
				// Both branches show the server's remark, so success and refusal messages both
				// come from the response.
				if (loginResultBean.getStatus()) {
					Toast.makeText(LoginActivity.this, loginResultBean.getRemark(), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(LoginActivity.this, loginResultBean.getRemark(), Toast.LENGTH_SHORT).show();
				}
			}

			// Only a failed request resets the countdown; a refused but delivered request keeps it
			// running.
			@Override
			public void onFailure(String errorMsg) {
				//发送失败的回调
				activity_login_authcode_tv.resetContinue();
			}
		});
	}

	/**
	 * 登录
	 */
	private void handleLoginClick() {
		if (userNameEd.getText().toString().trim().equals("") || userPasswordEd.getText().toString().trim().equals("")) {
			ToastUtils.showToast(this, "帐号或密码不能为空");
		} else {
			// The code is read and required only while its row is visible; otherwise mAuthcode
			// keeps its earlier value.
			if (activity_login_authcode_ll.getVisibility() == View.VISIBLE) {
				mAuthcode = activity_login_authcode_ed.getText().toString();
				if (TextUtils.isEmpty(mAuthcode)) {
					ToastUtils.showToast(LoginActivity.this, "验证码不能为空");
					return;
				}
			}
			login();
		}
	}

	private void handleRegiserClick() {
		// Registration takes place on a web page inside WebViewActivity, not in a native form.
		String url = "http://sso.app.example/mobile/regforapp.aspx";
		WebViewActivity.actionStart(LoginActivity.this, url);
	}
}
