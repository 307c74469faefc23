/*
 * Opens a URL either in the QbSdk mini browser or in the app's own WebViewActivity. The URL is
 * HTML-unescaped first, so both paths receive the same string. WebViewActivity is used when the
 * QbSdk core is not ready or returns a non-zero code. A private helper builds an alert that, on
 * confirmation, sets an alarm and ends the process.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.Html;

import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.tencent.smtt.sdk.QbSdk;

public class ChoiceBrowserManager {

	/**
	 * 选择浏览器
	 * @param activity
	 * @param url
	 */
	public static void choiceBrowserToUse(Activity activity, String url){

		// Html.fromHtml turns entities such as "&amp;" into "&", so a link copied from HTML markup
		// keeps a working query string.
		String escapeurl = Html.fromHtml(url).toString();
		if(QbSdk.isTbsCoreInited()){
			 int reseltCode = QbSdk.startMiniQBToLoadUrl(activity, escapeurl, null, null);
			 // 内核打开失败时改用内置WebViewActivity
			 if (reseltCode != 0){
				 WebViewActivity.actionStart(activity, escapeurl);
			 }
		}else{
			WebViewActivity.actionStart(activity, escapeurl);
		}
	}

	/**
	 * 展示选择提示
	 * @param activity 
	 */
	@SuppressWarnings("deprecation")
	private static void showConfirmAlertView(final Activity activity){
		AlertView confirmAlertView = new AlertView("温馨提示", "浏览器内核已升级，重启APP立即使用更多功能。点击确定重启APP", "取消", new String[]{"确定"}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
			@Override
			public void onItemClick(Object o, int position) {
				// Every position except -1 counts as confirmation: an RTC alarm is set for one
				// second after now with an empty-intent PendingIntent, and then System.exit(0)
				// stops the process at once.
				if(position != -1){
					PendingIntent localPendingIntent = PendingIntent.getActivity(activity.getBaseContext(), 0, new Intent(), 32768);
					((AlarmManager)activity.getSystemService("alarm")).set(AlarmManager.RTC, 1000L + System.currentTimeMillis(), localPendingIntent);
					System.exit(0);
				}
			}
		});
		confirmAlertView.show();
	}
}
