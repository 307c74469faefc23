/*
 * Binds the privacy policy screen's views into a PrivacyPolicyActivity. The constructor finds
 * three text views, the checkbox and the back image in the source view, stores them in the
 * target's fields, and sends clicks on the back image and on qumi_btn_open to the target's
 * onViewClicked. Both clickable views are also kept in this object's fields so that unbind can
 * detach their listeners later. unbind clears the target's fields, the two listeners and the
 * target reference, and it can run only once.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
    protected T target;

    private View view2131297153;

    private View view2131297633;

    @UiThread
    public PrivacyPolicyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        // The back view is looked up once and then used twice: as the ivBack field and as a click
        // source. The description string names both uses, so it can appear in the error if the
        // view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // qumi_btn_open has no field on the target. It is kept here only so that unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.qumi_btn_open, "method 'onViewClicked'");
        view2131297633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPrivacyPolicy = null;
        target.tvContext = null;
        target.tvTitle = null;
        target.checkBox = null;
        target.ivBack = null;

        // The listeners are detached through the saved views because the target's fields are
        // already null at this point and do not include qumi_btn_open.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297633.setOnClickListener(null);
        view2131297633 = null;

        this.target = null;
    }
}
