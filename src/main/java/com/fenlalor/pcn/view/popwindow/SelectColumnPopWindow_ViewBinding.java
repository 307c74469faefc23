/*
 * Binds cancelTv, titleLayout and columnRecyclerView onto a SelectColumnPopWindow and sends taps
 * on cancelTv to its onViewClicked through a debouncing click listener. The cancel view is also
 * kept in a field so that unbind can remove that listener. unbind then nulls the target's three
 * fields and its own target reference, and a second unbind throws IllegalStateException.
 */
package com.fenlalor.pcn.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class SelectColumnPopWindow_ViewBinding<T extends SelectColumnPopWindow> implements Unbinder {
    protected T target;

    /**
     * Holds the cancel view only so unbind can detach its listener.
     */
    private View view2131296501;

    @UiThread
    public SelectColumnPopWindow_ViewBinding(final T target, View source) {
        this.target = target;
        // One lookup feeds both the cancelTv field and the click wiring.
        View view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        view2131296501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.columnRecyclerView, "field 'columnRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cancelTv = null;
        target.titleLayout = null;
        target.columnRecyclerView = null;

        // Removing the listener releases the anonymous listener, which holds the target.
        view2131296501.setOnClickListener(null);
        view2131296501 = null;

        this.target = null;
    }
}
