/*
 * Connects NewCreateBroadcastActivity's annotated fields to the views in its layout and routes
 * clicks on the back, upload and confirm views to onViewClicked; unbind undoes both.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.fenlalor.pcn.R;

public class NewCreateBroadcastActivity_ViewBinding<T extends NewCreateBroadcastActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept so unbind can remove their listeners: iv_back here, qv_confirm and
     * qb_upload in the next two fields.
     */
    private View view2131297153;
    private View view2131297636;
    private View view2131297617;

    @UiThread
    public NewCreateBroadcastActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this field and method if the layout lacks
        // the id, so a renamed id fails when the screen is created rather than as a null later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131297153 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
        // then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are looked up and cast in one step.
        target.mQvBroadHead = Utils.findRequiredViewAsType(source, R.id.qv_broad_head, "field 'mQvBroadHead'",
                QMUIRadiusImageView.class);
        view = Utils.findRequiredView(source, R.id.qb_upload, "field 'mQbUpload' and method 'onViewClicked'");
        target.mQbUpload = Utils.castView(view, R.id.qb_upload, "field 'mQbUpload'", QMUIRoundButton.class);
        view2131297617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEdtInputBroadName = Utils.findRequiredViewAsType(source, R.id.edt_input_broad_name,
                "field 'mEdtInputBroadName'", EditText.class);
        target.mEdtInputBroadId = Utils.findRequiredViewAsType(source, R.id.edt_input_broad_id,
                "field 'mEdtInputBroadId'", EditText.class);
        target.mEdtInputBroadCode = Utils.findRequiredViewAsType(source, R.id.edt_input_broad_code,
                "field 'mEdtInputBroadCode'", EditText.class);
        target.mEdtInputBroadDesc = Utils.findRequiredViewAsType(source, R.id.edt_input_broad_desc,
                "field 'mEdtInputBroadDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.qv_confirm, "field 'mQvConfirm' and method 'onViewClicked'");
        target.mQvConfirm = Utils.castView(view, R.id.qv_confirm, "field 'mQvConfirm'", QMUIRoundButton.class);
        view2131297636 = view;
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
        // A second unbind throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled so the activity holds no view references after unbinding.
        target.mIvBack = null;
        target.mQvBroadHead = null;
        target.mQbUpload = null;
        target.mEdtInputBroadName = null;
        target.mEdtInputBroadId = null;
        target.mEdtInputBroadCode = null;
        target.mEdtInputBroadDesc = null;
        target.mQvConfirm = null;

        // Listeners are removed from the saved views; otherwise they would keep calling back into
        // the activity.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297617.setOnClickListener(null);
        view2131297617 = null;
        view2131297636.setOnClickListener(null);
        view2131297636 = null;

        this.target = null;
    }
}
