/*
 * Builds and shows Android dialogs, keeping static references to the last confirm dialog and the
 * last progress dialog so they can be dismissed later. The default dialog lets callers rename or
 * hide either button. The confirm dialog has one fixed button and clears its own reference when
 * dismissed. Showing a progress dialog first closes any visible one.
 */
package com.fenlalor.pcn.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * @describe 自定义dialog工具类
 */
public class DialogManager {

    /**
     * 显示默认样式的dialog
     *
     * @param context      当前上下文
     * @param title         dialog标题，如果为空，则不显示
     * @param content      dialog内容
     * @param btnOKStr     点击确定按钮的显示文字，如果为空，则显示：确定
     * @param btnCancelStr 点击取消按钮的显示文字，如果为空，则显示：取消
     * @param listener    点击事件回调
     */
    public static void showDefaultDialog(Context context, String title, String content, String btnOKStr,
                                         String btnCancelStr, DialogInterface.OnClickListener listener) {
    	// Passing null as the cancel listener means no OnCancelListener is set.
    	showDefaultDialog(context, title, content, btnOKStr, btnCancelStr, listener, null);
    }
    
    /**
     * 显示默认样式的dialog
     *
     * @param context      当前上下文
     * @param title         dialog标题，如果为空，则不显示
     * @param content      dialog内容
     * @param btnOKStr     点击确定按钮的显示文字，如果为空，则显示：确定
     * @param btnCancelStr 点击取消按钮的显示文字，如果为空，则显示：取消
     * @param listener    点击事件回调
     */
    public static void showDefaultDialog(Context context, String title, String content, String btnOKStr,
                                         String btnCancelStr, DialogInterface.OnClickListener listener,
                                         DialogInterface.OnCancelListener onCancelListener) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        if (title != null) {
            mBuilder.setTitle(title);
        }
        mBuilder.setMessage(content);
        // A null label takes the default text, while "" or whitespace hides that button in the
        // checks below; for example, passing "" as btnCancelStr gives a dialog with only a
        // positive button.
        if (btnOKStr == null) {
            btnOKStr = "确定";
        }
        if (btnCancelStr == null) {
        	btnCancelStr = "取消";
        }
        if (!btnOKStr.trim().equals("")) {
            // Both buttons share one listener, which tells them apart by its which argument
            // (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
            mBuilder.setPositiveButton(btnOKStr, listener);
        }
        if (!btnCancelStr.trim().equals("")) {
        	mBuilder.setNegativeButton(btnCancelStr, listener);
        }
        if (onCancelListener != null) {
        	mBuilder.setOnCancelListener(onCancelListener);
        }
        mBuilder.show();
    }

    /**
     * Holds the last dialog shown by showConfirmDialog, and a second call overwrites it. The
     * dismiss listener clears it only when the dismissed dialog is still the stored one, so an
     * older dialog closing never nulls a newer one.
     */
    private static AlertDialog dialog;

    public interface onConfirmDialogListener{
		public void onConfirm();
	}

    public static void showConfirmDialog(Context context, String title, String content,boolean cancelable,final onConfirmDialogListener listener) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
        if (title != null) {
            mBuilder.setTitle(title);
        }
        mBuilder.setMessage(content);
        mBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (listener != null) {
					listener.onConfirm();
				}
			}
		});
		mBuilder.setCancelable(cancelable);
        // show() returns the built dialog, so the field is set before the dismiss listener that
        // compares against it is attached.
        dialog=mBuilder.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface d) {
				if (dialog == d) {
					dialog = null;
				}
			}
		});
    }
    
    private static ProgressDialog mProgressDialog;
    
    /**
     * 显示ProgressDialog进度条
     * @param context
     * @param msg
     * @param cancelable 是否可按返回键取消
     */
    public static void showProgressDialog(Context context, String msg, boolean cancelable) {
    	// Any progress dialog still showing is closed first, so the field never loses track of a
    	// visible one.
    	dismissProgressDialog();
    	mProgressDialog = new ProgressDialog(context);
    	mProgressDialog.setMessage(msg);
    	mProgressDialog.setCancelable(cancelable);
    	mProgressDialog.show();
	}
    
    /**
     * 取消ProgressDialog进度条显示
     */
    public static void dismissProgressDialog() {
    	// A progress dialog that is no longer showing stays referenced until the next show
    	// replaces it.
    	if (mProgressDialog != null && mProgressDialog.isShowing()) {
    		mProgressDialog.dismiss();
    		mProgressDialog = null;
    	}
    }
    
}
