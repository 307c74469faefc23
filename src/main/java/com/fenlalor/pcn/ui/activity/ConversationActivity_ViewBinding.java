/*
 * Binds ConversationActivity's back button, title, more button and sent label from a source view,
 * and sends clicks on back and more to onViewClicked through DebouncingOnClickListener. The
 * constructor fails as soon as a required view is missing or has the wrong type. unbind nulls the
 * four fields, detaches both click listeners and throws if called a second time.
 */
package com.fenlalor.pcn.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class ConversationActivity_ViewBinding<T extends ConversationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listeners it attached.
     */
    private View ivBackView;
    private View ivMoreView;

    @UiThread
    public ConversationActivity_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSent = Utils.findRequiredViewAsType(source, R.id.tv_activity_conversation_sent, "field 'mTvSent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMore = null;
        target.mTvSent = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;

        this.target = null;
    }
}
