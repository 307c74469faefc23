/*
 * Connects PrivateChatSettingActivity's fields to views found in the source view and routes clicks
 * on four of them to the target's onViewClicked. The back, head, add and clear-record views are
 * found, cast, stored on the target, and also kept in this object's view fields. The name text and
 * the two switches are only stored, because they take no click here. unbind reverses all of it: it
 * nulls the seven target fields, removes the four click listeners and drops the target, and a
 * second call throws.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;

public class PrivateChatSettingActivity_ViewBinding<T extends PrivateChatSettingActivity> implements Unbinder {
    protected T target;

    private View view2131297153;

    private View view2131297188;

    private View view2131297062;

    private View view2131298545;

    @UiThread
    public PrivateChatSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each clickable view goes through the same steps: find it, cast it into the target's
        // field, and keep it here for unbind. The description string goes into the error if the
        // view is absent or has the wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        view2131297153 = view;
        // The debouncing listener drops a second tap that arrives right after the first, so
        // onViewClicked is not called twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", QMUIRadiusImageView.class);
        view2131297188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_add, "field 'mIcAdd' and method 'onViewClicked'");
        target.mIcAdd = Utils.castView(view, R.id.ic_add, "field 'mIcAdd'", QMUIRadiusImageView.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two switches get their checked-change listeners from the activity's initView, not
        // from here, so unbind does not remove them.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTbTopChat = Utils.findRequiredViewAsType(source, R.id.tb_top_chat, "field 'mTbTopChat'", Switch.class);
        target.mTbNewInfoNotice = Utils.findRequiredViewAsType(source, R.id.tb_new_info_notice, "field 'mTbNewInfoNotice'", Switch.class);
        view = Utils.findRequiredView(source, R.id.tv_clear_chat_record, "field 'mTvClearChatRecord' and method 'onViewClicked'");
        target.mTvClearChatRecord = Utils.castView(view, R.id.tv_clear_chat_record, "field 'mTvClearChatRecord'", TextView.class);
        view2131298545 = view;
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
        // A null target means unbind has already run, so a repeated call fails here before
        // touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mIvHead = null;
        target.mIcAdd = null;
        target.mTvName = null;
        target.mTbTopChat = null;
        target.mTbNewInfoNotice = null;
        target.mTvClearChatRecord = null;

        // The saved views are used to detach listeners because the target's fields were cleared
        // just above.
        view2131297153.setOnClickListener(null);
        view2131297153 = null;
        view2131297188.setOnClickListener(null);
        view2131297188 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131298545.setOnClickListener(null);
        view2131298545 = null;

        this.target = null;
    }
}
