/*
 * Collects a real-name identity verification: name, ID number, a payment password or an activation
 * code, and a front and a handheld ID photo. These are posted with a timestamped MD5 signature as
 * a multipart upload. onCreate reads cached user fields from the "user" preferences and a stored
 * verification result from SPUtils, and uses that result to prefill and lock the name and ID
 * fields. Tapping a photo slot starts AuthenDetailsActivity with a TY/TE/TS tag, and
 * onEventMainThread takes AuthenPhotoSelectEvent posts with the same tags to fill the views and
 * set the selection flags. Submitting checks the form, then postData uploads on a worker thread
 * and opens RzStatuActivity on success; type "3" drops the whole payment part.
 */
package com.fenlalor.pcn.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.AuthenPhotoSelectEvent;
import com.fenlalor.pcn.utils.MD5Util;
import com.fenlalor.pcn.utils.SPUtils;
import com.fenlalor.pcn.utils.UploadFileUtil;
import com.fenlalor.pcn.view.SelectableRoundedImageView;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证界面
 */
public class AuthenticationActivity extends BaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	SelectableRoundedImageView iv1;
	SelectableRoundedImageView iv2;
	SelectableRoundedImageView iv3;
	EditText zc_name;
	EditText zc_sfz;
	EditText zc_mima;
	TextView zc_zc;// 提交
	TextView rzsm;// 认证说明
	TextView zc_ye;// 余额
	private RadioGroup activity_authentication_pay_method_rg;// 支付方式
	private TextView activity_authentication_pay_pwd_text_show_tv;// 支付密码/认证码
	private LinearLayout activity_authentication_cv_balance_show_ll,
	activity_authentication_pay_acount_show_ll,
	activity_authentication_pay_ment_show_ll; // CV余额
	private View activity_authentication_cv_balance_show_underline,
	activity_authentication_pay_acount_show_underline;//支付账户
	private TextView activity_authentication_auth_pay_acoumt_tv;//认证支付账户金额
	private SharedPreferences sp;
	/**
	 * Name, Balance and NodeCode are read once from the "user" preferences in onCreate; NodeCode
	 * also feeds the request signature.
	 */
	String Name;
	String Balance;
	String NodeCode;
	/**
	 * Read from the intent extra; when the extra is absent it is null, and
	 * "3".equalsIgnoreCase(null) is false, so null takes the normal paid flow.
	 */
	String type;
	/**
	 * Intent extra key for type; the value "3" hides the payment section, skips the password/code
	 * check and omits the payment parameters.
	 */
	public static String AUTHENTICATIONACTIVITY_TYPE = "authenticationactivity_type";

	/**
	 * Shown at the start of postData and dismissed once the server reply is handled.
	 */
	ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_authentication);
		// Registration lets onEventMainThread receive photo events; it is undone in onDestroy.
		EventBus.getDefault().register(this);
		sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		Name = sp.getString("Name", "");
		Balance = sp.getString("Balance", "");
		NodeCode = sp.getString("NodeCode", "");
		type = getIntent().getStringExtra(AUTHENTICATIONACTIVITY_TYPE);
		initUI();
		if ("3".equalsIgnoreCase(type)) {
			
			activity_authentication_pay_ment_show_ll.setVisibility(View.GONE);
		}
		// Must run after initUI, because it writes into views that initUI looks up.
		judgeZcNameOrZcSfzCanEdit();
	}

	private String mPayMent = "0";// 0 CV支付 1认证码

	/**
	 * Parses the JSON stored under "auth_state_result". An empty or malformed string, or a missing
	 * key, throws JSONException, which is only logged, so the fields stay editable.
	 */
	private void judgeZcNameOrZcSfzCanEdit() {
		String authStateResultText=(String) SPUtils.get(this, "auth_state_result", "");
		try {
			JSONObject jsonObject = new JSONObject(authStateResultText);
			// All three keys are read before any view is filled, so a missing Price or IdCard also
			// cancels the name prefill.
			String realName = jsonObject.getString("RealName");
			// Price is formatted to two decimals, e.g. "98" becomes "98.00" and is shown as
			// "98.00CV".
			String mAuthPayAoumt=String.format("%.2f", Double.parseDouble(jsonObject.getString("Price")));
			activity_authentication_auth_pay_acoumt_tv.setText(mAuthPayAoumt+ "CV");
			

			String  IdCard= jsonObject.getString("IdCard");
			// A non-empty stored value replaces the field and disables it, so an identity already
			// on record cannot be edited.
			if (!TextUtils.isEmpty(realName)) {
				zc_name.setText(realName);
				zc_name.setEnabled(false);
			}
			if (!TextUtils.isEmpty(IdCard)) {
				zc_sfz.setText(IdCard);
				zc_sfz.setEnabled(false);
			}
		} catch (JSONException e) {
			KLog.e(AuthenticationActivity.class.getSimpleName(),
					"身份认证界面这里报错是正常的");
			e.printStackTrace();
		}
	}

	private void initUI() {
		zc_name = (EditText) findViewById(R.id.zc_name);
		zc_name.setText("" + Name);
		// Moves the cursor to the end of the prefilled name.
		zc_name.setSelection(zc_name.getText().toString().length());
		zc_sfz = (EditText) findViewById(R.id.zc_sfz);
		zc_mima = (EditText) findViewById(R.id.zc_mima);
		activity_authentication_pay_method_rg = (RadioGroup) findViewById(R.id.activity_authentication_pay_method_rg);
		activity_authentication_pay_ment_show_ll = (LinearLayout) findViewById(R.id.activity_authentication_pay_ment_show_ll);
		activity_authentication_cv_balance_show_ll= (LinearLayout) findViewById(R.id.activity_authentication_cv_balance_show_ll);
		activity_authentication_pay_acount_show_ll= (LinearLayout) findViewById(R.id.activity_authentication_pay_acount_show_ll);
		activity_authentication_pay_pwd_text_show_tv = (TextView) findViewById(R.id.activity_authentication_pay_pwd_text_show_tv);
		activity_authentication_auth_pay_acoumt_tv= (TextView) findViewById(R.id.activity_authentication_auth_pay_acoumt_tv);
		activity_authentication_cv_balance_show_underline = findViewById(R.id.activity_authentication_cv_balance_show_underline);
		activity_authentication_pay_acount_show_underline = findViewById(R.id.activity_authentication_pay_acount_show_underline);
		zc_zc = (TextView) findViewById(R.id.zc_zc);
		// Submit, the three photo slots and the instructions link all dispatch through onClick by
		// view id.
		zc_zc.setOnClickListener(this);
		zc_ye = (TextView) findViewById(R.id.zc_ye);
		zc_ye.setText(Balance + "CV");
		activity_authentication_pay_method_rg.setOnCheckedChangeListener(this);

		iv3 = (SelectableRoundedImageView) findViewById(R.id.image3);
		iv3.setCornerRadiiDP(4, 4, 4, 4);
		iv3.setOnClickListener(this);
		iv2 = (SelectableRoundedImageView) findViewById(R.id.image2);
		iv2.setCornerRadiiDP(4, 4, 4, 4);
		iv2.setOnClickListener(this);
		iv1 = (SelectableRoundedImageView) findViewById(R.id.image1);
		iv1.setCornerRadiiDP(4, 4, 4, 4);
		iv1.setOnClickListener(this);

		rzsm = (TextView) findViewById(R.id.rzsm);
		rzsm.setOnClickListener(this);
	}

	/**
	 * IS_xz1 tracks the front photo (TY) and IS_xz3 the handheld photo (TS); submit requires both,
	 * while the back photo (TE) has no flag and is not uploaded.
	 */
	boolean IS_xz1 = false;
	boolean IS_xz3 = false;

	/**
	 * 接收身份进行得本地照片展示
	 * 
	 * @param event
	 */
	@SuppressLint("NewApi")
	public void onEventMainThread(AuthenPhotoSelectEvent event) {
		String type = event.getType();
		// An empty URI string means the picker returned nothing.
		String uriMsg = event.getUriMsg().toString();
		if (type.equals("TY")) {// 正面照
			if (TextUtils.isEmpty(uriMsg)) {
				System.out.println("照片未选择");
				Toast.makeText(AuthenticationActivity.this, "照片未选择", Toast.LENGTH_SHORT).show();
				IS_xz1 = false;
			} else {
				IS_xz1 = true;
				System.out.println("1");
			}
			// Glide runs in both branches, so an empty selection is also passed to the view while
			// the flag is cleared.
			Glide.with(AuthenticationActivity.this).load(uriMsg).into(iv1);
		} else if (type.equals("TE")) {// 反面照
			if (TextUtils.isEmpty(uriMsg)) {
				System.out.println("照片未选择");
				Toast.makeText(AuthenticationActivity.this, "照片未选择", Toast.LENGTH_SHORT).show();
			} else {
				System.out.println("2");
			}
			Glide.with(AuthenticationActivity.this).load(uriMsg).into(iv2);
		} else if (type.equals("TS")) {// 手持照
			if (TextUtils.isEmpty(uriMsg)) {
				System.out.println("照片未选择");
				Toast.makeText(AuthenticationActivity.this, "照片未选择", Toast.LENGTH_SHORT).show();
				IS_xz3 = false;
			} else {
				System.out.println("3");
				IS_xz3 = true;
			}
			Glide.with(AuthenticationActivity.this).load(uriMsg).into(iv3);
		} else {
			System.out.println("照片选择出错");
			Toast.makeText(AuthenticationActivity.this, "照片选择出错，请重试", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 验证SFZ是否填写合法
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isCard(String str) {
	  Pattern p ; 
	  Matcher m ;    
      p = Pattern.compile("([0-9]{17}([0-9]|x|X))|([0-9]{15})"); 
      m = p.matcher(str);    
      return m.matches();
	}

	@Override
	public void onClick(View v) {
		// Each photo slot sends a TYPE extra equal to the tag its event comes back with, so the
		// image lands in the same view.
		switch (v.getId()) {
			case R.id.image1:
				System.out.println("照片1");
				Intent intent1 = new Intent(AuthenticationActivity.this,
				AuthenDetailsActivity.class);
				intent1.putExtra("TYPE", "TY");
				startActivity(intent1);
				break;
			case R.id.image2:
				System.out.println("照片2");
				Intent intent2 = new Intent(AuthenticationActivity.this,
				AuthenDetailsActivity.class);
				intent2.putExtra("TYPE", "TE");
				startActivity(intent2);
				break;
			case R.id.image3:
				System.out.println("照片3");
				Intent intent3 = new Intent(AuthenticationActivity.this,
						AuthenDetailsActivity.class);
				intent3.putExtra("TYPE", "TS");
				startActivity(intent3);
				break;
			case R.id.rzsm:// 点击认证说明
				// A new dialog is built on every tap; it can be closed with its button, the back
				// key or a touch outside.
				View view = View.inflate(AuthenticationActivity.this,
						R.layout.dialog_certification_instructions, null);
				final Dialog dialog_cy = new Dialog(this, R.style.loading_dialog);
				dialog_cy.setContentView(view);
				dialog_cy.setCancelable(true);
				dialog_cy.setCanceledOnTouchOutside(true);
				dialog_cy.show();
				ImageButton imageButton = (ImageButton) view
				.findViewById(R.id.guanbi_rzsm);
				imageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog_cy.dismiss();
					}
				});
				WebView rzsm_web = (WebView) view.findViewById(R.id.rzsm_web);
				rzsm_web.loadUrl("http://client.example/html/renzhen.html");
				break;
			// Checks run in this order: name, ID present, ID format, password or code (unless type
			// "3"), then both photo flags. Only the first failing check shows a toast.
			case R.id.zc_zc://提交
				if (TextUtils.isEmpty(zc_name.getText().toString().trim())) {
					Toast.makeText(AuthenticationActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
					break;
				}
				if (TextUtils.isEmpty(zc_sfz.getText().toString().trim())
						&& TextUtils.isEmpty(zc_sfz.getText().toString().trim())) {
					Toast.makeText(AuthenticationActivity.this, "身份证号码或密码不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					if (isCard(zc_sfz.getText().toString().trim())) {
						if (TextUtils.isEmpty(zc_mima.getText().toString().trim())&&!"3".equalsIgnoreCase(type)) {
							// The prompt follows the selected payment method: "0" asks for the
							// payment password, "1" for the activation code.
							Toast.makeText(AuthenticationActivity.this, mPayMent.equalsIgnoreCase("0")?"请输入支付密码":"请输入认证码", Toast.LENGTH_SHORT).show();
						} else {
							if (IS_xz1 && IS_xz3) {
								postData();
							} else {
								Toast.makeText(AuthenticationActivity.this, "正面照或手持照不能为空",
										0).show();
							}
						}
					}else{
						Toast.makeText(AuthenticationActivity.this, "身份证号码填写错误",
								0).show();
					}
				}
				break;
			default:
				break;
		}
	}

	// 上传资料
	Handler handler = new Handler();

	private void postData() {
		pd = ProgressDialog.show(AuthenticationActivity.this, "提示", "认证提交中...");
		SimpleDateFormat dateFormater = new SimpleDateFormat("yyyyMMddHHmmss");
		Calendar cal = Calendar.getInstance();
		// tm is 14 digits, year through seconds, and is sent alongside the signature so both cover
		// the same moment.
		String tm = dateFormater.format(cal.getTime());
		// Signature is the MD5 of node code, timestamp and a fixed suffix, concatenated in that
		// order.
		String sign = MD5Util.MD5String(NodeCode + tm + "YOUR_SIGN_SALT");
		final Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("nodecode", NodeCode);
		parameters.put("realname", zc_name.getText().toString().trim());
		parameters.put("idcard", zc_sfz.getText().toString().trim());
		// With mPayMent "0", zc_mima goes out as payPwd; with "1", it goes out as activecode. Type
		// "3" sends neither, and no payment value either.
		if (!"3".equalsIgnoreCase(type)) {
			parameters.put("payment", mPayMent);
			if (mPayMent.equalsIgnoreCase("0"))
				parameters.put("payPwd", zc_mima.getText().toString().trim());
			else
				parameters.put("activecode", zc_mima.getText().toString().trim());
		}
		parameters.put("tm", tm);
		parameters.put("sign", sign);

		// The upload uses each view's rendered drawing cache, so the image sent is what the view
		// displays at its size, not the picked file.
		iv1.setDrawingCacheEnabled(true);
		iv3.setDrawingCacheEnabled(true);
		Bitmap bitmap = iv1.getDrawingCache();
		Bitmap bitmap3 = iv3.getDrawingCache();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ByteArrayOutputStream baos3 = new ByteArrayOutputStream();
		// Quality 100 keeps the highest JPEG quality, but the bitmap is still re-encoded as JPEG.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		bitmap3.compress(Bitmap.CompressFormat.JPEG, 100, baos3); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

		final byte[] byteArray = baos.toByteArray();
		final byte[] byteArray3 = baos3.toByteArray();
		final Map<String, byte[]> files=new HashMap<String, byte[]>();
		System.out.println("byteArray:" + byteArray);
		// fuPic1 carries the front photo and fuPic2 the handheld photo.
		files.put("fuPic1", byteArray);
		files.put("fuPic2", byteArray3);
		// The network call runs off the main thread. Toasts go through handler, which is created
		// during field initialisation on the main thread, so posted runnables run there.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = UploadFileUtil
				.uploadPicture(
						"http://user.example/Crowdfunding/authapi.aspx",
						parameters, files);
				System.out.println("服务器返回：" + response);
				try {
					pd.dismiss();
					final JSONObject jsonObject = new JSONObject(response);
					// A true "Result" opens RzStatuActivity with Status "1" and closes this
					// screen. Otherwise the server's Msg is shown and the form stays open for a
					// retry.
					if (jsonObject.getBoolean("Result")) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								try {
									Toast.makeText(AuthenticationActivity.this,
											"" + jsonObject.getString("Msg"), 0).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
						Intent intent = new Intent();
						intent.putExtra("Status", "1");
						intent.setClass(AuthenticationActivity.this, RzStatuActivity.class);
						startActivity(intent);
						finish();
					} else {
						pd.dismiss();
						handler.post(new Runnable() {
							@Override
							public void run() {
								try {
									Toast.makeText(AuthenticationActivity.this,
											"" + jsonObject.getString("Msg"), 0).show();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						});
					}

				} catch (JSONException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							pd.dismiss();
							Toast.makeText(AuthenticationActivity.this, "认证提交失败，请重试", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops events from reaching a destroyed activity and releases the EventBus
		// reference to it.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Switching methods clears zc_mima, so text typed for one method is never sent under the
		// other key. The CV option shows the balance and account rows and masks input; the code
		// option hides those rows and shows plain text.
		switch (checkedId) {
			case R.id.activity_authentication_pay_method_cv_rb:
				mPayMent = "0";
				activity_authentication_cv_balance_show_underline
				.setVisibility(View.VISIBLE);
				activity_authentication_pay_acount_show_underline
				.setVisibility(View.VISIBLE);
				activity_authentication_cv_balance_show_ll
				.setVisibility(View.VISIBLE);
				activity_authentication_pay_acount_show_ll
				.setVisibility(View.VISIBLE);
				zc_mima.setText("");
				zc_mima.setHint("请输入您的支付密码");
				zc_mima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				activity_authentication_pay_pwd_text_show_tv
				.setText("支付密码\t\t");
				break;
			case R.id.activity_authentication_pay_method_cv_rzm_rb:
				mPayMent = "1";
				activity_authentication_cv_balance_show_underline
				.setVisibility(View.GONE);
				activity_authentication_pay_acount_show_underline
				.setVisibility(View.GONE);
				activity_authentication_cv_balance_show_ll.setVisibility(View.GONE);
				activity_authentication_pay_acount_show_ll.setVisibility(View.GONE);
				zc_mima.setText("");
				zc_mima.setHint("请输入您的认证码");
				zc_mima.setInputType(InputType.TYPE_CLASS_TEXT);
				activity_authentication_pay_pwd_text_show_tv
				.setText("认证码\t\t\t");
				break;
			default:
				break;
		}
	}
}
