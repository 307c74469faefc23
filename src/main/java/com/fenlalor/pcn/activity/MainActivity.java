/*
 * A startup screen that waits one second and, when the network is up, asks the server whether the
 * installed version needs an update. If no update is needed, or the check fails or is skipped,
 * startMianOrLoginActivity chooses, using the stored login flags, whether to run the
 * SignInRyRegistAndGtModel step before opening the main screen in the ui.activity package. With an
 * update, a dialog offers a download. The downloaded APK is installed only if its package name and
 * signatures match the running app. The fileName field is set when the version is checked and read
 * by downloadApk, and downloadHandler is shared with the download callbacks.
 */
package com.fenlalor.pcn.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.modle.SignInRyRegistAndGtModel;
import com.fenlalor.pcn.utils.NetWorkUtils;
import com.fenlalor.pcn.utils.SPUtils;
import com.socks.library.KLog;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * References to the main screen are written fully qualified, because the simple name MainActivity
 * means this class.
 */
public class MainActivity extends BaseActivity {

	private String fileName;
	/**
	 * Kept in a field so the cancel button and the failure callback can stop the running download.
	 */
	private HttpHandler downloadHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 延迟后检查网络并比对版本
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Without a network the version check is skipped and routing starts at once.
				if (NetWorkUtils.isNetworkAvailableShowToast(MainActivity.this) == true) {
					compareServerAndLocalVersion();
				} else {
					startMianOrLoginActivity();
				}
			}
		}, 1000);
	}

	/**
	 * 比对服务器版本
	 */
	private void compareServerAndLocalVersion() {
		String Version = getVersionName(this);
		HttpRequestModle.sendCompareServerAndLocalVersionRequest(MainActivity.this, Version, new HttpRequestModle.HttpRequestCallBack() {
			@Override
			public void onSuccess(Object object) {
				try {
					JSONObject JSONObject1 = new JSONObject((String) object);
					//"Result": 0:不需要更新  1:非强制更新  2:强制更新
					String updateUrl = JSONObject1.getString("UpdateUrl");
					String result = JSONObject1.getString("Result");
					String remark = JSONObject1.getString("Remark");
					String version = JSONObject1.getString("Version");
					String url = "http://" + updateUrl;
					// Any Result other than "0", "1" or "2" matches none of these branches, so no
					// dialog or routing starts.
					if (result.equals("0")){
						startMianOrLoginActivity();
					}
					if (result.equals("1")){
						//更新提示框
						fileName = "Pcn" + version + ".apk";
						showUpdateDialog(url,remark,false);
					}
					if (result.equals("2")){
						//强制更新提示框
						fileName = "Pcn" + version + ".apk";
						showUpdateDialog(url,remark,true);
					}
				} catch (Exception e) {
					e.printStackTrace();
					//数据解析异常
					KLog.e("调更新接口:", "数据解析异常" + e.getMessage());
					startMianOrLoginActivity();
				}
			}

			@Override
			public void onFailure(String errorMsg) {
				//发送失败的回调
				startMianOrLoginActivity();
			}
		});
	}

	/**
	 * 弹框显示
	 */
	private void showUpdateDialog(final String url, String content, boolean isMandatoryUpdate) {
		View view = View.inflate(this, R.layout.dialog_updata, null);
		final Dialog updateDialog = new Dialog(this, R.style.loading_dialog);
		updateDialog.setContentView(view);
		// The dialog cannot be dismissed by Back or by tapping outside, so the user must choose
		// one of its buttons.
		updateDialog.setCancelable(false);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.show();
		TextView udpata_view_text = (TextView) view.findViewById(R.id.udpata_view_text);
		Button dialog_update_download_bt = (Button) view.findViewById(R.id.dialog_update_download_bt);
		Button dialog_update_cancle_bt = (Button) view.findViewById(R.id.dialog_update_cancle_bt);
		if (isMandatoryUpdate) {
			//强制更新・没退出
			dialog_update_cancle_bt.setVisibility(View.GONE);
		}
		udpata_view_text.setText(content);
		dialog_update_download_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击开始下载
				updateDialog.dismiss();
				Toast.makeText(MainActivity.this, "自动下载中，请稍后...", Toast.LENGTH_SHORT).show();
				downloadApk(url);
			}
		});
		dialog_update_cancle_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击跳转到主界面
				updateDialog.dismiss();
				startMianOrLoginActivity();
			}
		});
	}

	/**
	 * 下载更新apk
	 */
	private void downloadApk(String url) {
		final File file = new File(Environment.getExternalStorageDirectory().getPath(), fileName);
		// An older file with the same name is deleted first, so the download writes a fresh copy.
		if (file.exists()) {
			file.delete();
		}
		HttpUtils httpUtils = new HttpUtils();
		downloadHandler = httpUtils.download(url,file.getPath(), new RequestCallBack<File>() {
			ProgressDialog downloadDialog;

			@Override
			public void onStart() {
				downloadDialog = new ProgressDialog(MainActivity.this);
				downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				downloadDialog.setCanceledOnTouchOutside(false);
				downloadDialog.setCancelable(false);
				downloadDialog.setTitle("下载中请等待");
				downloadDialog.setButton2("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Toast.makeText(MainActivity.this, "下载已取消...", Toast.LENGTH_SHORT).show();
						downloadHandler.cancel();
						downloadDialog.dismiss();
						// Cancelling the download closes this screen without routing on.
						finish();
					}
				});
				downloadDialog.show();
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				// Example: current 1,024,000 and total 2,048,000 bytes show "1000KB/2000KB". The
				// byte counts are cast to int for the progress bar.
				downloadDialog.setProgressNumberFormat(current / 1024 + "KB/" + total / 1024 + "KB");
				downloadDialog.setProgress((int) current);
				downloadDialog.setMax((int) total);
			}

			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				// For any other status code the progress dialog stays open and nothing else
				// happens.
				if (responseInfo.statusCode == 200) {
					downloadDialog.dismiss();
					// The APK is installed only after its package name and signatures match;
					// otherwise the file is deleted and startup continues.
					if (hasSameSignature(file.getPath())) {
						finish();
						installAPK(file.getPath());//下载完成
					} else {
						file.delete();
						Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
						startMianOrLoginActivity();
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(MainActivity.this, "下载失败" + msg, Toast.LENGTH_SHORT).show();
				downloadHandler.cancel();
				downloadDialog.dismiss();
				startMianOrLoginActivity();
			}
		});
	}

	/**
	 * 校验安装包与当前应用的包名及签名一致
	 */
	private boolean hasSameSignature(String apkPath) {
		PackageManager pm = getPackageManager();
		try {
			// Reads the APK file without installing it; GET_SIGNATURES fills in its signing
			// certificates.
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the Signature arrays element by element and in order, so both
			// must have the same certificates in the same order.
			return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 安装apk
	 */
	private void installAPK(String apkUrl) {
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.parse("file://" + apkUrl),"application/vnd.android.package-archive");
		startActivity(install);
	}

	/**
	 * 无更新情况，跳转到主界面
	 */
	private void startMainTabActivity() {
		SignInRyRegistAndGtModel.signInRyRegistAndGt(this, new SignInRyRegistAndGtModel.OnSignInRyRegistAndGtListener() {
			@Override
			public void onSuccess() {
				// Both callbacks open the same main screen, so a failed sign-in step does not
				// block startup.
				int is_login = (int) SPUtils.get(MainActivity.this, "is_login", 0);
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, com.fenlalor.pcn.ui.activity.MainActivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onFailure() {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, com.fenlalor.pcn.ui.activity.MainActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * 根据登录状态跳转到主界面
	 */
	private void startMianOrLoginActivity() {
		// "autologin" is written by LoginActivity on each successful login; the default false
		// applies before any login.
		boolean choseAutoLogin = (boolean) SPUtils.get(this, "autologin", false);//选择了自动登录 直接进入主界面
		if (choseAutoLogin) {
			startMainTabActivity();
		} else {
			int iSLogin = (int) SPUtils.get(this, "is_login", 0);
			// With no login recorded, the main screen opens directly and the sign-in step is
			// skipped.
			if (iSLogin == 0) {
				Intent intent = new Intent();
				intent.setClass(this, com.fenlalor.pcn.ui.activity.MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				startMainTabActivity();
			}
		}
	}
}
