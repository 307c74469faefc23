/*
 * Binds the sign-in popup's views onto a NewSigninPopWindow and routes their clicks to it. The
 * constructor finds checkbox, mTvBottomTip and tvAntiFraud by id and stores them in the target's
 * fields. It then gives tvAntiFraud, faceSigninBtn and iv_close each a debouncing click listener
 * that calls target.onViewClicked with the tapped view, so the target tells the three apart by
 * view id. The three clickable views are kept here so that unbind can detach their listeners
 * before clearing everything.
 */
package com.fenlalor.pcn.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class NewSigninPopWindow_ViewBinding<T extends NewSigninPopWindow> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the tvAntiFraud listener; the two View fields below do the
     * same for faceSigninBtn and iv_close.
     */
    private View view2131298508;

    private View view2131296888;

    private View view2131297165;

    @UiThread
    public NewSigninPopWindow_ViewBinding(final T target, View source) {
        this.target = target;
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
        target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'mTvBottomTip'", TextView.class);
        // One lookup serves both the tvAntiFraud field and its click listener, so the view is cast
        // after the required check rather than found twice.
        View view= Utils.findRequiredView(source, R.id.tv_antiFraud, "field 'tvAntiFraud' and method 'onViewClicked'");
        target.tvAntiFraud = Utils.castView(view, R.id.tv_antiFraud, "field 'tvAntiFraud'", TextView.class);
        view2131298508 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // faceSigninBtn gets a click listener but no field on the target.
        view = Utils.findRequiredView(source, R.id.faceSigninBtn, "method 'onViewClicked'");
        view2131296888 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131297165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so a binding may be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkbox = null;
        target.mTvBottomTip = null;
        target.tvAntiFraud = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // listeners that reference the target.
        view2131298508.setOnClickListener(null);
        view2131298508 = null;
        view2131296888.setOnClickListener(null);
        view2131296888 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;

        this.target = null;
    }
}
