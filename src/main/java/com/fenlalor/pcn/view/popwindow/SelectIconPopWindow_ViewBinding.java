/*
 * Binds cancelIv, titleLayout and iconRecyclerView onto a SelectIconPopWindow and routes taps on
 * cancelIv to its onViewClicked through a debouncing click listener. The cancel view is kept so
 * that unbind can detach that listener. unbind nulls the three fields and the target reference,
 * and throws IllegalStateException if the binding was already cleared.
 */
package com.fenlalor.pcn.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class SelectIconPopWindow_ViewBinding<T extends SelectIconPopWindow> implements Unbinder {
    protected T target;

    /**
     * Kept only for unbind, which removes the cancel listener through it.
     */
    private View view2131296498;

    @UiThread
    public SelectIconPopWindow_ViewBinding(final T target, View source) {
        this.target = target;
        // One lookup serves both the cancelIv field and its click listener.
        View view = Utils.findRequiredView(source, R.id.cancelIv, "field 'cancelIv' and method 'onViewClicked'");
        target.cancelIv = Utils.castView(view, R.id.cancelIv, "field 'cancelIv'", ImageView.class);
        view2131296498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.iconRecyclerView = Utils.findRequiredViewAsType(source, R.id.iconRecyclerView, "field 'iconRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancelIv = null;
        target.titleLayout = null;
        target.iconRecyclerView = null;

        view2131296498.setOnClickListener(null);
        view2131296498 = null;

        this.target = null;
    }
}
