/*
 * Connects the views of an inflated security-center layout to a SecurityCenterFragment and sends
 * their clicks back to it. The constructor looks up each required view by resource ID under the
 * given root. It stores fifteen of these views in the fragment's fields and attaches a debouncing
 * click listener to thirteen of them, all of which call the same onViewClicked(View) on the
 * fragment. Thirteen private fields keep the clickable views so that unbind can later detach their
 * listeners. unbind must follow the constructor exactly once: it clears the fragment's fields,
 * detaches every listener and drops the target, and a second call throws.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

/**
 * The bound on T lets a fragment subclass reuse this binding, and target is protected so that a
 * subclass binding can reach it.
 */
public class SecurityCenterFragment_ViewBinding<T extends SecurityCenterFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these thirteen fields holds a view that received a click listener. They are kept
     * apart from the fragment's fields because unbind nulls those first and still needs these
     * references to remove the listeners.
     */
    private View fingerprintLoginSwitchView;
    private View modifyLoginPwdView;
    private View forgetLoginPwdView;
    private View fingerprintPaySwitchView;
    private View modifyPayPwdView;
    private View forgetPayPwdView;
    private View faceRegisterView;
    private View safeDeviceView;
    private View ueBindSwitchView;
    private View realNameAuthView;
    private View modifyPhoneView;
    private View imageBackView;
    private View moreView;

    @UiThread
    public SecurityCenterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mFingerprintLoginText = Utils.findRequiredViewAsType(source, R.id.fingerprint_login_text, "field 'mFingerprintLoginText'", TextView.class);
        // A single local is reused for every clickable view, and after each block its value is
        // copied into the matching private field.
        View view;
        view = Utils.findRequiredView(source, R.id.fingerprint_login_switch, "field 'mSwitchFinferPrintLogin' and method 'onViewClicked'");
        // castView checks the view already found against Switch, so one lookup serves both the
        // field and the listener.
        target.mSwitchFinferPrintLogin = Utils.castView(view, R.id.fingerprint_login_switch, "field 'mSwitchFinferPrintLogin'", Switch.class);
        fingerprintLoginSwitchView = view;
        // DebouncingOnClickListener drops further clicks, on this or any other such listener,
        // until the main thread runs the reset it posts, so a fast double tap calls onViewClicked
        // once. On a Switch the click is delivered after the toggle, so onViewClicked sees the new
        // checked state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same method, so the fragment must tell the
                // controls apart by the ID of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_login_pwd, "field 'mRlModifyLoginPwd' and method 'onViewClicked'");
        target.mRlModifyLoginPwd = Utils.castView(view, R.id.rl_modify_login_pwd, "field 'mRlModifyLoginPwd'", RelativeLayout.class);
        modifyLoginPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forget_login_pwd, "field 'mRlForgetLoginPwd' and method 'onViewClicked'");
        target.mRlForgetLoginPwd = Utils.castView(view, R.id.rl_forget_login_pwd, "field 'mRlForgetLoginPwd'", RelativeLayout.class);
        forgetLoginPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fingerprint_pay_switch, "field 'mSwitchFinferPrintPay' and method 'onViewClicked'");
        target.mSwitchFinferPrintPay = Utils.castView(view, R.id.fingerprint_pay_switch, "field 'mSwitchFinferPrintPay'", Switch.class);
        fingerprintPaySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_pay_pwd, "field 'mRlModifyPayPwd' and method 'onViewClicked'");
        target.mRlModifyPayPwd = Utils.castView(view, R.id.rl_modify_pay_pwd, "field 'mRlModifyPayPwd'", RelativeLayout.class);
        modifyPayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_forget_pay_pwd, "field 'mRlForgetPayPwd' and method 'onViewClicked'");
        target.mRlForgetPayPwd = Utils.castView(view, R.id.rl_forget_pay_pwd, "field 'mRlForgetPayPwd'", RelativeLayout.class);
        forgetPayPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_face_register, "field 'mRlFaceRegister' and method 'onViewClicked'");
        target.mRlFaceRegister = Utils.castView(view, R.id.rl_face_register, "field 'mRlFaceRegister'", RelativeLayout.class);
        faceRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three text views are only assigned to fragment fields and get no listener and no
        // private field, so unbind only has to null them on the fragment.
        target.mTvFaceRegister = Utils.findRequiredViewAsType(source, R.id.tv_face_register, "field 'mTvFaceRegister'", TextView.class);
        target.mTvRealNameAuth = Utils.findRequiredViewAsType(source, R.id.tv_real_name_auth, "field 'mTvRealNameAuth'", TextView.class);
        target.mTvModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone, "field 'mTvModifyPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_safe_device, "field 'mRlSafeDevice' and method 'onViewClicked'");
        target.mRlSafeDevice = Utils.castView(view, R.id.rl_safe_device, "field 'mRlSafeDevice'", RelativeLayout.class);
        safeDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the two fingerprint switches, this Switch is both a field and a click source, so
        // its handler runs after the checked state has already flipped.
        view = Utils.findRequiredView(source, R.id.switch_ue_pay, "field 'mSwitchUePay' and method 'onViewClicked'");
        target.mSwitchUePay = Utils.castView(view, R.id.switch_ue_pay, "field 'mSwitchUePay'", Switch.class);
        ueBindSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field assignments with no listener; llBindUE is a LinearLayout, and the lookup
        // throws if the view with that ID is any other type.
        target.mTvUeAccount = Utils.findRequiredViewAsType(source, R.id.tv_ue_account, "field 'mTvUeAccount'", TextView.class);
        target.llBindUE = Utils.findRequiredViewAsType(source, R.id.ll_bindUE, "field 'llBindUE'", LinearLayout.class);
        // From here on the views only get a listener and no fragment field is set, so unbind only
        // removes their listeners.
        view = Utils.findRequiredView(source, R.id.rl_real_name_auth, "method 'onViewClicked'");
        realNameAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_modify_phone, "method 'onViewClicked'");
        modifyPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClicked'");
        imageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A subclass that overrides unbind has to call this version, or the fragment keeps its stale
     * views and the listeners keep referencing it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below read one value. A second
        // unbind finds this.target null and throws IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fragment's fields lets the old views be collected after the fragment's view
        // is destroyed, even while the fragment itself lives on.
        target.mFingerprintLoginText = null;
        target.mSwitchFinferPrintLogin = null;
        target.mRlModifyLoginPwd = null;
        target.mRlForgetLoginPwd = null;
        target.mSwitchFinferPrintPay = null;
        target.mRlModifyPayPwd = null;
        target.mRlForgetPayPwd = null;
        target.mRlFaceRegister = null;
        target.mTvFaceRegister = null;
        target.mTvRealNameAuth = null;
        target.mTvModifyPhone = null;
        target.mRlSafeDevice = null;
        target.mSwitchUePay = null;
        target.mTvUeAccount = null;
        target.llBindUE = null;

        // Each listener holds the fragment through target, so detaching it stops the view from
        // keeping the fragment reachable. These fields are non-null only between the constructor
        // and the first unbind, which is why the null check above must come first.
        fingerprintLoginSwitchView.setOnClickListener(null);
        fingerprintLoginSwitchView = null;
        modifyLoginPwdView.setOnClickListener(null);
        modifyLoginPwdView = null;
        forgetLoginPwdView.setOnClickListener(null);
        forgetLoginPwdView = null;
        fingerprintPaySwitchView.setOnClickListener(null);
        fingerprintPaySwitchView = null;
        modifyPayPwdView.setOnClickListener(null);
        modifyPayPwdView = null;
        forgetPayPwdView.setOnClickListener(null);
        forgetPayPwdView = null;
        faceRegisterView.setOnClickListener(null);
        faceRegisterView = null;
        safeDeviceView.setOnClickListener(null);
        safeDeviceView = null;
        ueBindSwitchView.setOnClickListener(null);
        ueBindSwitchView = null;
        realNameAuthView.setOnClickListener(null);
        realNameAuthView = null;
        modifyPhoneView.setOnClickListener(null);
        modifyPhoneView = null;
        imageBackView.setOnClickListener(null);
        imageBackView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        // Cleared last, which marks the binding as spent so that the check at the top rejects any
        // further call.
        this.target = null;
    }
}
