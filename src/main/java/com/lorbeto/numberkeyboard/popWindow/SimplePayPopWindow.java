/*
 * Payment popup with two ways to confirm: a fingerprint confirm button or the password keyboard.
 * isOpenFingerprint picks the starting mode, and the toggle label switches between the two. The
 * confirm button hides the popup content and starts the FingerprintDialog, whose Fingerprint
 * callbacks come back here. Success reports to the listener and dismisses as finished, so no
 * onCancel follows. Three failures, or the system closing recognition, fall back to password
 * entry. Setters fill in the amount, struck-through original price, deduction, payment type,
 * balance and type icon.
 */
package com.lorbeto.numberkeyboard.popWindow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.lorbeto.numberkeyboard.R;
import com.lorbeto.numberkeyboard.dialog.FingerprintDialog;
import com.lorbeto.numberkeyboard.fingerprintinterface.Fingerprint;
import com.lorbeto.numberkeyboard.utils.StringUtils;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

/**
 * 支付弹窗
 */
public class SimplePayPopWindow extends BasePayPop implements View.OnClickListener, Fingerprint {
    private ImageView mIvDelete;
    private Keyboard mKeyboard;
    private PayEditText mPayEditText;
    private TextView mTvTitle;
    private TextView mTvPayValue;
    private ImageView mIvPayType;
    private TextView mTvAmount;
    private TextView mTvDeduction;
    private TextView mTvPayType;
    private TextView mTvBalance;
    private QMUIRoundButton mConfirmPay;
    /**
     * The label text doubles as mode state: "使用密码" means the fingerprint confirm button is
     * showing, and "使用指纹" means the password keyboard is.
     */
    private TextView mTvPayPwdOrfingerprint;
    private LinearLayout linearParent;
    private int mErrorTime = 0;
    private boolean isCancel = false;
    /**
     * Field initializers run after the base constructor, so mContext is already set here, but
     * initView has already run; the view fields assigned there must keep no initializer.
     */
    public FingerprintDialog fingerprintDialog = new FingerprintDialog(mContext, this);
    public SimplePayPopWindow(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.pop_simple_pay_layout;
    }


    @Override
    protected void initView(View view) {
        // Super wires the shared keyboard and password field; the lookups below find the same
        // views again for this class's own fields.
        super.initView(view);

        mIvDelete = view.findViewById(R.id.iv_delete);
        mIvDelete.setOnClickListener(this);
        linearParent = view.findViewById(R.id.linear_parent);
        mPayEditText = view.findViewById(R.id.payEditText);
        mKeyboard =  view.findViewById(R.id.keyboardView);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvPayValue =  view.findViewById(R.id.tv_payValue);
        mIvPayType =  view.findViewById(R.id.iv_payType);
        mTvAmount =  view.findViewById(R.id.tv_amount);
        mTvDeduction =  view.findViewById(R.id.tv_deduction);
        mTvPayType =  view.findViewById(R.id.tv_payType);
        mTvBalance =  view.findViewById(R.id.tv_balance);
        mConfirmPay = view.findViewById(R.id.qb_confirm_pay);
        mTvPayPwdOrfingerprint = view.findViewById(R.id.tv_pay_type);
        mTvPayPwdOrfingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between the two modes and relabels the toggle to name the other
                // mode.
                if (mTvPayPwdOrfingerprint.getText().toString().equals("使用密码")){
                    mTvPayPwdOrfingerprint.setText("使用指纹");
                    mConfirmPay.setVisibility(View.GONE);
                    mPayEditText.setVisibility(View.VISIBLE);
                    mKeyboard.setVisibility(View.VISIBLE);
                    mTvTitle.setVisibility(View.VISIBLE);
                }else {
                    mTvPayPwdOrfingerprint.setText("使用密码");
                    mConfirmPay.setVisibility(View.VISIBLE);
                    mPayEditText.setVisibility(View.GONE);
                    mKeyboard.setVisibility(View.GONE);
                    mTvTitle.setVisibility(View.GONE);
                }
            }
        });
        mConfirmPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the popup content while the fingerprint dialog shows; the failure and
                // system-close callbacks make it visible again.
                if (fingerprintDialog != null) {
                    linearParent.setVisibility(View.GONE);
                    fingerprintDialog.startValidation();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // mIvDelete is the only view given this listener, so tapping it dismisses, which reports
        // onCancel unless input had finished.
        dismiss();
    }

    /**
     * 设置支付金额
     */
    public void setTvPayValue(String title) {
        mTvPayValue.setText(title);
    }


    /**
     * 设置支付方式图片
     */
    public void setPayTypeImageUrl(String imageUrl) {
        mIvPayType.setVisibility(View.VISIBLE);
        // Any value starting with "http" goes to Glide as a URL, which also covers https; anything
        // else is taken as Base64 image data and decoded into a bitmap.
        if (imageUrl.startsWith("http") || imageUrl.startsWith("https")) {
            Glide.with(mContext).load(imageUrl).into(mIvPayType);
        }else {
            byte[] decode = Base64.decode(imageUrl, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            mIvPayType.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置支付方式图片
     */
    public void setPayTypeImageResource(int imageResource) {
        mIvPayType.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(imageResource).into(mIvPayType);
    }


    /**
     * 是否开启指纹
     */
    public void isOpenFingerprint(boolean isOpenFingerprint) {
        // true starts in fingerprint mode with the toggle offering password; false shows only
        // password entry and hides the toggle, so fingerprint cannot be chosen.
        if (isOpenFingerprint){
            mConfirmPay.setVisibility(View.VISIBLE);
            mTvPayPwdOrfingerprint.setVisibility(View.VISIBLE);
            mTvPayPwdOrfingerprint.setText("使用密码");
            mPayEditText.setVisibility(View.GONE);
            mKeyboard.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.GONE);
        }else {
            mConfirmPay.setVisibility(View.GONE);
            mTvPayPwdOrfingerprint.setVisibility(View.GONE);
            mPayEditText.setVisibility(View.VISIBLE);
            mKeyboard.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 支付方式
     */
    public void setTvPayType(String payType) {
        mTvPayType.setVisibility(View.VISIBLE);
        mTvPayType.setText(payType);
    }

    /**
     * 平台余额
     */
    public void setTvBalance(String balance) {
        mTvPayType.setVisibility(View.VISIBLE);
        mTvBalance.setVisibility(View.VISIBLE);
        // The balance passes through StringUtils.getMoney and is then formatted into the
        // numberKeyboard_balance string resource.
        mTvBalance.setText(mContext.getString(R.string.numberKeyboard_balance,StringUtils.getMoney(balance)));
    }

    /**
     * 抵扣
     */
    public void setTvDeduction(String deduction) {
        mTvDeduction.setVisibility(View.VISIBLE);
        mTvDeduction.setText(deduction);
    }

    /**
     * 原价
     */
    public void setTvAmount(String amount) {
        mTvAmount.setVisibility(View.VISIBLE);
        mTvAmount.setText(amount);
        // ORs in the strike-through flag so the paint's other flags stay set.
        mTvAmount.getPaint().setFlags(mTvAmount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 指纹识别成功
     */
    @Override
    public void fingerprintOnSuccess() {
        mListener.fingerprintOnSuccess();
        // Set before dismiss so dismiss sees finished input and sends no onCancel.
        isInputFinished =true;
        dismiss();
    }

    /**
     * 指纹识别失败
     */
    @Override
    public void fingerprintOnError() {
        mErrorTime += 1;
        // Example: after the third failure the content returns, the fingerprint dialog closes, and
        // the toggle and confirm button hide, leaving only password entry.
        if (mErrorTime >= 3){
            linearParent.setVisibility(View.VISIBLE);
            fingerprintDialog.stopListener();
            fingerprintDialog.dismiss();
            mConfirmPay.setVisibility(View.GONE);
            mTvPayPwdOrfingerprint.setVisibility(View.GONE);
            mPayEditText.setVisibility(View.VISIBLE);
            mKeyboard.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
            Toast.makeText(mContext,"指纹验证失败多次,请使用密码支付",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(mContext,"指纹验证失败",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 系统关闭指纹识别
     */
    @Override
    public void systemClosefingerprint(String errString) {
        // isCancel is set by cancelingerprint. When it is set, the flag is cleared and the toggle
        // returns as "使用指纹" so fingerprint can be retried; otherwise the toggle hides. Either way
        // the view falls back to password entry.
        if (isCancel) {
            isCancel = false;
            mTvPayPwdOrfingerprint.setText("使用指纹");
            mTvPayPwdOrfingerprint.setVisibility(View.VISIBLE);
        } else {
            mTvPayPwdOrfingerprint.setVisibility(View.GONE);
        }
        linearParent.setVisibility(View.VISIBLE);
        fingerprintDialog.stopListener();
        fingerprintDialog.dismiss();
        mConfirmPay.setVisibility(View.GONE);
        mPayEditText.setVisibility(View.VISIBLE);
        mKeyboard.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 取消指纹识别
     */
    @Override
    public void cancelingerprint() {
        isCancel = true;
    }
}
