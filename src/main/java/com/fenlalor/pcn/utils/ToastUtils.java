/*
 * Shows short toasts, also echoing them to standard output, and shows a progress dialog kept in
 * one static field.
 */
package com.fenlalor.pcn.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	 public static void showToast(Context context, String text) {
	        System.out.println(text);
	        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	 }
	    
	public static ProgressDialog pd;

	/**
	 * 显示ProgressDialog进度条
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param msg
	 */
	public static void showProgressDialog(Context context, String title, String msg) {
		pd = ProgressDialog.show(context, title, msg);
	}

	/**
	 * 关闭ProgressDialog进度条显示
	 */
	public static void closeProgressDialog() {
		// Dismisses only the dialog from the latest showProgressDialog call, and needs that call
		// to have happened first, since pd starts null.
		pd.dismiss();
	}
}
