/*
 * Password popup with an optional title and back icon that can also verify by fingerprint.
 * isOpenFingerprint builds a FingerprintDialog with this popup as its callback and starts it at
 * once. A fingerprint success reports to the listener and closes the popup as finished, so the
 * base dismiss sends no onCancel. Three failures close the fingerprint dialog and leave the
 * password keyboard. The title text is stored apart from the view so it can be set before the
 * title is shown.
 */
package com.lorbeto.numberkeyboard.popWindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbeto.numberkeyboard.R;
import com.lorbeto.numberkeyboard.dialog.FingerprintDialog;
import com.lorbeto.numberkeyboard.fingerprintinterface.Fingerprint;

public class AuthPayPopWindow extends BasePayPop implements Fingerprint {
    private TextView mTitle;
    private boolean isShow = false;
    private String mTitleText;
    private ImageView imageViewBack;
    public FingerprintDialog fingerprintDialog;
    /**
     * Counts failed fingerprint attempts across calls; nothing here resets it, so the third and
     * every later failure take the fallback branch.
     */
    private int mErrorTime = 0;
    private boolean isCancel = false;
    @Override
    protected int getLayoutResource() {
        return R.layout.pop_auth_pay_layout;
    }
    public AuthPayPopWindow(Context context) {
        super(context);
    }
    public void setShow(boolean show) {
        mTitle.setVisibility(show ? View.VISIBLE : View.GONE);
        isShow = show;
        if (show) {
            mTitle.setText(mTitleText);
        }
    }
    public void setImageViewBackShow() {
        imageViewBack.setVisibility(View.VISIBLE);
        imageViewBack.setOnClickListener(v -> dismiss());
    }

    /**
     * The text is kept even while hidden; it reaches the view now when isShow is already true,
     * else at setShow(true).
     */
    public void setTitleText(String titleText) {
        if (isShow) {
            mTitle.setText(titleText);
        }
        mTitleText = titleText;
    }

    @Override
    protected void initView(View view) {
        // Runs from the base constructor before this class's field initializers, so mTitle and
        // imageViewBack must keep no initializer or the found views would be overwritten with
        // null.
        mTitle = view.findViewById(R.id.title);
        imageViewBack = view.findViewById(R.id.image_back);
        super.initView(view);
    }

    /**
     * 是否开启指纹
     */
    public void isOpenFingerprint(boolean isOpenFingerprint) {
        if (isOpenFingerprint){
            fingerprintDialog = new FingerprintDialog(mContext, this);
            if (fingerprintDialog != null) {
                fingerprintDialog.startValidation();
            }
        }
    }

    /**
     * 指纹识别成功
     */
    @Override
    public void fingerprintOnSuccess() {
        mListener.fingerprintOnSuccess();
        // Set before dismiss so the base dismiss treats the popup as finished and does not call
        // onCancel.
        isInputFinished =true;
        dismiss();
    }

    /**
     * 指纹识别失败
     */
    @Override
    public void fingerprintOnError() {
        mErrorTime += 1;
        // Example: failures one and two only show a toast; the third (count 3) stops the listener
        // and closes the fingerprint dialog.
        if (mErrorTime >= 3){
            fingerprintDialog.stopListener();
            fingerprintDialog.dismiss();
            Toast.makeText(mContext,"指纹验证失败多次,请使用密码校验",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext,"指纹验证失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 系统关闭指纹识别
     */
    @Override
    public void systemClosefingerprint(String errString) {
        fingerprintDialog.stopListener();
    }

    /**
     * 取消指纹识别
     */
    @Override
    public void cancelingerprint() {
    }
}
