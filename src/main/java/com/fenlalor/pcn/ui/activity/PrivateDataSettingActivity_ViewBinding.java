/*
 * Binds PrivateDataSettingActivity's five view fields from the source view. Clicks on the back
 * image, the remark row and the delete text all go to the target's onViewClicked. The three
 * clickable views are kept in this object's fields so that unbind can remove their listeners. The
 * name text and the arrow are only stored. unbind nulls the target's fields, detaches the
 * listeners and drops the target, and a second call throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class PrivateDataSettingActivity_ViewBinding<T extends PrivateDataSettingActivity> implements Unbinder {
    protected T target;

    private View view2131297153;

    private View view2131298022;

    private View view2131298572;

    @UiThread
    public PrivateDataSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and used both as a field and as a click source. The
        // description string is used in the error if the view is missing or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131297153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The name text and the arrow take no clicks, so they are only looked up and cast.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting_remark, "field 'mRlSettingRemark' and method 'onViewClicked'");
        target.mRlSettingRemark = Utils.castView(view, R.id.rl_setting_remark, "field 'mRlSettingRemark'", RelativeLayout.class);
        view2131298022 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete_friend, "field 'mTvDeleteFriend' and method 'onViewClicked'");
        target.mTvDeleteFriend = Utils.castView(view, R.id.tv_delete_friend, "field 'mTvDeleteFriend'", TextView.class);
        view2131298572 = view;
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
        // A null target means the bindings were already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvName = null;
        target.mIvArrow = null;
        target.mRlSettingRemark = null;
        target.mTvDeleteFriend = null;

        // The listeners are removed through the saved views, since the target's fields have just
        // been set to null.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131298022.setOnClickListener(null);
        view2131298022 = null;
        view2131298572.setOnClickListener(null);
        view2131298572 = null;

        this.target = null;
    }
}
