/*
 * Butter Knife view binding for FaceRegisterFragment. The constructor finds each annotated view in
 * source and writes it into the fragment's fields. It also gives the three clickable views
 * debouncing listeners that forward to onViewClicked. unbind clears those fields and listeners and
 * may run only once per binding.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

/**
 * Generic in T so the same binding can serve subclasses of the fragment.
 */
public class FaceRegisterFragment_ViewBinding<T extends FaceRegisterFragment> implements Unbinder {
    protected T target;

    /**
     * Holds the clicked views so unbind can detach their listeners after the fragment's own
     * references are cleared.
     */
    private View view2131296926;
    private View view2131297979;
    private View view2131297524;

    @UiThread
    public FaceRegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so
        // layout mistakes fail at bind time.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        target.uploadphotoTv = Utils.findRequiredViewAsType(source, R.id.uploadphotoTv, "field 'uploadphotoTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.frontIdcardIv, "field 'frontIdcardIv' and method 'onViewClicked'");
        target.frontIdcardIv = Utils.castView(view, R.id.frontIdcardIv, "field 'frontIdcardIv'", ImageView.class);
        view2131296926 = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a double tap opens the chooser
        // or starts the liveness check once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reverseIdcardIv, "field 'reverseIdcardIv' and method 'onViewClicked'");
        target.reverseIdcardIv = Utils.castView(view, R.id.reverseIdcardIv, "field 'reverseIdcardIv'", ImageView.class);
        view2131297979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nextstepFacerecognitionBtn, "field 'nextstepFacerecognitionBtn' and method 'onViewClicked'");
        target.nextstepFacerecognitionBtn = Utils.castView(view, R.id.nextstepFacerecognitionBtn, "field 'nextstepFacerecognitionBtn'", Button.class);
        view2131297524 = view;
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
        // A null target means unbind already ran; calling it twice throws instead of failing
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.uploadphotoTv = null;
        target.frontIdcardIv = null;
        target.reverseIdcardIv = null;
        target.nextstepFacerecognitionBtn = null;

        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131297979.setOnClickListener(null);
        view2131297979 = null;
        view2131297524.setOnClickListener(null);
        view2131297524 = null;

        // Clearing target last releases the fragment and makes any later unbind call throw.
        this.target = null;
    }
}
