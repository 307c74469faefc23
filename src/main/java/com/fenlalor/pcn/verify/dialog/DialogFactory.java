/*
 * Builds and immediately shows the verification prompts for weak, locked and wrong payment and
 * login passwords. Two-button prompts go through VerifyCommonDialog.Builder and lock prompts
 * through SingleButtonDialog.Builder. Titles, bodies and button labels come from string resources
 * of the given Context unless a parameter supplies them. The factory holds no state, so one shared
 * instance from getInstance serves every caller. Each method returns nothing, leaving any reaction
 * to the caller's click listeners.
 */
package com.fenlalor.pcn.verify.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.dialog.SingleButtonDialog;
import com.fenlalor.pcn.view.dialog.VerifyCommonDialog;

public class DialogFactory {

    /**
     * Returns the single instance held by Inner, which is created the first time this method
     * touches Inner; the JVM's class initialization makes that creation happen once even when
     * several threads call here together.
     */
    public static DialogFactory getInstance() {
        return Inner.instance;
    }

    /**
     * Holder class whose only job is to delay building the factory until getInstance first runs.
     */
    private static class Inner {
        private static final DialogFactory instance = new DialogFactory();
    }

    /**
     * Private so that Inner.instance stays the only instance.
     */
    private DialogFactory() {

    }

    /**
     * 支付密码弱dialog
     */
    public void createPayPwdWeakDialog(Context context, VerifyCommonDialog.DialogLeftClickListener leftClickListener, VerifyCommonDialog.DialogRightClickListener rightClickListener) {
        // Every text on this prompt comes from resources, and the two listeners are handed to the
        // builder as given.
        VerifyCommonDialog payPwdWeakDialog = new VerifyCommonDialog.Builder()
                .setTitle(context.getString(R.string.verify_dialog_payPwd_weak_title))
                .setContent(context.getString(R.string.verify_dialog_payPwd_weak_content))
                .setLeftText(context.getString(R.string.verify_dialog_payPwd_weak_leftText))
                .setRightText(context.getString(R.string.verify_dialog_payPwd_weak_rightText))
                .setDialogLeftClickListener(leftClickListener)
                .setDialogRightClickListener(rightClickListener)
                .build(context);
        // The dialog is shown at once and not returned, so the caller cannot keep or dismiss it
        // from here; only the listeners see which button the user picks.
        payPwdWeakDialog.show();
    }

    /**
     * 支付密码锁定 dialog
     */
    public void createPayPwdLockDialog(Context context, String fatalText, SingleButtonDialog.DialogConfirmClickListener clickListener) {
        // fatalText is formatted into the lock message and then searched for again below so that
        // exactly that part can be colored; it must be non-null, since its length is read.
        String content = context.getString(R.string.verify_dialog_payPwd_lock_content, fatalText);
        SpannableString contentSpanStr = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0079FF"));
        // The span covers the first occurrence of fatalText in the formatted message, from its
        // index up to index plus length. For example, a five-character fatalText found at index 12
        // colors characters 12 to 16. If the text were not found, indexOf would give -1 and
        // setSpan would reject the range, so the resource format must contain the placeholder.
        contentSpanStr.setSpan(span, content.indexOf(fatalText), content.indexOf(fatalText) + fatalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // One confirm button is enough here; the builder is built and shown in one chain, so no
        // reference to the dialog is kept.
        new SingleButtonDialog
                .Builder()
                .setTitle(context.getString(R.string.verify_dialog_payPwd_lock_title))
                .setContent(contentSpanStr)
                .setConfirmText(context.getString(R.string.verify_dialog_payPwd_lock_btnText))
                .setDialogConfirmClickListener(clickListener)
                .build(context)
                .show();
    }

    /**
     * 支付密码错误
     */
    public void createPayPwdErrorDialog(Context context, String remainder, VerifyCommonDialog.DialogLeftClickListener leftClickListener, VerifyCommonDialog.DialogRightClickListener rightClickListener) {
        // remainder is substituted into the error content resource.
        VerifyCommonDialog payPwdErrorDialog = new VerifyCommonDialog.Builder()
                .setTitle(context.getString(R.string.verify_dialog_payPwd_error_title))
                .setContent(context.getString(R.string.verify_dialog_payPwd_error_content, remainder))
                .setLeftText(context.getString(R.string.verify_dialog_payPwd_error_leftText))
                .setRightText(context.getString(R.string.verify_dialog_payPwd_error_rightText))
                .setDialogLeftClickListener(leftClickListener)
                .setDialogRightClickListener(rightClickListener)
                .build(context);
        payPwdErrorDialog.show();
    }

    /**
     * 支付密码错误
     */
    public void createWebPayPwdErrorDialog(Context context, String content, VerifyCommonDialog.DialogLeftClickListener leftClickListener, VerifyCommonDialog.DialogRightClickListener rightClickListener) {
        // Same title and buttons as createPayPwdErrorDialog, but the content is shown as given
        // instead of being formatted from a resource.
        VerifyCommonDialog payPwdErrorDialog = new VerifyCommonDialog.Builder()
                .setTitle(context.getString(R.string.verify_dialog_payPwd_error_title))
                .setContent(content)
                .setLeftText(context.getString(R.string.verify_dialog_payPwd_error_leftText))
                .setRightText(context.getString(R.string.verify_dialog_payPwd_error_rightText))
                .setDialogLeftClickListener(leftClickListener)
                .setDialogRightClickListener(rightClickListener)
                .build(context);
        payPwdErrorDialog.show();
    }

    /**
     * 登录密码弱提示dialog
     */
    public void createLoginPwdWeakDialog(Context context, String leftText, VerifyCommonDialog.DialogLeftClickListener leftClickListener, VerifyCommonDialog.DialogRightClickListener rightClickListener) {
        // Unlike the other prompts, the left button label is passed in by the caller, while the
        // title, body and right label still come from resources.
        VerifyCommonDialog loginPwdWeakDialog = new VerifyCommonDialog.Builder()
                .setTitle(context.getString(R.string.verify_dialog_loginPwd_weak_title))
                .setContent(context.getString(R.string.verify_dialog_loginPwd_weak_content))
                .setLeftText(leftText)
                .setRightText(context.getString(R.string.verify_dialog_loginPwd_weak_rightText))
                .setDialogLeftClickListener(leftClickListener)
                .setDialogRightClickListener(rightClickListener)
                .build(context);
        loginPwdWeakDialog.show();
    }

    /**
     * 登录密码锁定 dialog
     */
    public void createLoginPwdLockDialog(Context context, String fatalText, SingleButtonDialog.DialogConfirmClickListener buttonListener) {
        // Same coloring as the payment lock dialog but with the login lock resources: fatalText
        // must be non-null and must appear in the formatted message for its index to be valid.
        String content = context.getString(R.string.verify_dialog_loginPwd_lock_content, fatalText);
        SpannableString contentSpanStr = new SpannableString(content);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#0079FF"));
        contentSpanStr.setSpan(span, content.indexOf(fatalText), content.indexOf(fatalText) + fatalText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        new SingleButtonDialog
                .Builder()
                .setTitle(context.getString(R.string.verify_dialog_loginPwd_lock_title))
                .setContent(contentSpanStr)
                .setConfirmText(context.getString(R.string.verify_dialog_loginPwd_lock_btn))
                .setDialogConfirmClickListener(buttonListener)
                .build(context)
                .show();
    }

    /**
     * 登录密码错误
     */
    public void createLoginPwdErrorDialog(Context context, String remainder, VerifyCommonDialog.DialogLeftClickListener leftClickListener, VerifyCommonDialog.DialogRightClickListener rightClickListener) {
        // remainder is formatted into the login error message resource, and both buttons use the
        // login error labels.
        VerifyCommonDialog loginPwdErrorDialog = new VerifyCommonDialog.Builder()
                .setTitle(context.getString(R.string.verify_dialog_loginPwd_error_title))
                .setContent(context.getString(R.string.verify_dialog_loginPwd_error_content, remainder))
                .setLeftText(context.getString(R.string.verify_dialog_loginPwd_error_leftText))
                .setRightText(context.getString(R.string.verify_dialog_loginPwd_error_rightText))
                .setDialogLeftClickListener(leftClickListener)
                .setDialogRightClickListener(rightClickListener)
                .build(context);
        loginPwdErrorDialog.show();
    }


    /**
     * 登录密码错误
     */
    public void createWebLoginPwdErrorDialog(Context context, String content, VerifyCommonDialog.DialogLeftClickListener leftClickListener, VerifyCommonDialog.DialogRightClickListener rightClickListener) {
        // Login counterpart of createWebPayPwdErrorDialog: the content string is shown as
        // received, with no resource formatting or coloring.
        VerifyCommonDialog loginPwdErrorDialog = new VerifyCommonDialog.Builder()
                .setTitle(context.getString(R.string.verify_dialog_loginPwd_error_title))
                .setContent(content)
                .setLeftText(context.getString(R.string.verify_dialog_loginPwd_error_leftText))
                .setRightText(context.getString(R.string.verify_dialog_loginPwd_error_rightText))
                .setDialogLeftClickListener(leftClickListener)
                .setDialogRightClickListener(rightClickListener)
                .build(context);
        loginPwdErrorDialog.show();
    }

}
