/*
 * Shows the post-registration popup with the user's ID, a QR image and a login button, and dims
 * the host activity while it is open. initAttributes inflates pop_register_success, binds the
 * annotated fields with ButterKnife, passes false to setFocusAndOutsideEnable and lowers the
 * activity window's alpha to 0.5; onDismiss sets it back to 1. setNodecode and setQrCodeImaUrl
 * write into bound views, so they work only after initAttributes has run the binding. Taps are
 * routed by id: login goes to the listener, and delete dismisses the popup.
 */
package com.fenlalor.pcn.view.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.fenlalor.pcn.R;

/**
 * 注册成功
 */
public class RegisterSucceedPopWindow extends BasePopup implements View.OnClickListener {

    private Activity activity;
    private WindowManager.LayoutParams lp;
    private OnRegisterSucceedClickListener mListener;
    /**
     * Stored next to the text shown in userIDTv; nothing else in this class reads it.
     */
    private String nodecode;

    @BindView(R.id.deleteIv)
    ImageView deleteIv;//删除

    @BindView(R.id.immediatelyLoginBtn)
    Button immediatelyLoginBtn;//立即登录

    @BindView(R.id.warmPromptTv)
    TextView warmPromptTv;//温馨提示

    @BindView(R.id.customerQRIv)
    ImageView customerQRIv;//客户二维码

    @BindView(R.id.customerExplainTv)
    TextView customerExplainTv;//说明

    @BindView(R.id.ovlIv)
    ImageView ovlIv;//OVL标识

    @BindView(R.id.yourIDTv)
    TextView yourIDTv;//您的ID:

    @BindView(R.id.userIDTv)
    TextView userIDTv;//用户ID

    public RegisterSucceedPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnRegisterSucceedClickListener(OnRegisterSucceedClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置客户唯一标识
     *
     * @param nodecode 唯一标识
     */
    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
        // userIDTv stays null until ButterKnife.bind runs in initAttributes, so calling this
        // earlier throws NullPointerException.
        userIDTv.setText(nodecode);
    }


    /**
     * 设置二维码图片地址
     *
     * @param qrCodeImaUrl 图片地址
     */
    public void setQrCodeImaUrl(String qrCodeImaUrl) {
        // Glide loads the URL asynchronously and ties the request to the activity's lifecycle, so
        // the image can appear after the popup is shown.
        Glide.with(activity).load(qrCodeImaUrl).into(customerQRIv);
    }

    @Override
    protected void initAttributes() {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_register_success, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setFocusAndOutsideEnable(false);
        // lp is the activity window's own attribute object, kept in a field so onDismiss can undo
        // the dimming on the same window.
        lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window, which is half transparent while the popup is
        // open.
        lp.alpha = 0.5f; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    protected void initViews(View view) {
        //删除
        ImageView deleteIV = (ImageView) view.findViewById(R.id.deleteIv);
        //立即登录
        Button loginBtn = (Button) view.findViewById(R.id.immediatelyLoginBtn);
        // Clicks are wired through id lookups on the given view, not through the bound fields.
        deleteIV.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        lp.alpha = 1f; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Without a listener every tap returns early, so the delete icon does not dismiss the
        // popup either.
        if (ObjectUtils.isEmpty(mListener)) {
            return;
        }
        switch (view.getId()) {
            case R.id.immediatelyLoginBtn://立即登录
                mListener.onLogin();
                break;
            case R.id.deleteIv://删除
                dismiss();
                break;
        }
    }

    public interface OnRegisterSucceedClickListener {
        void onLogin();
    }
}
