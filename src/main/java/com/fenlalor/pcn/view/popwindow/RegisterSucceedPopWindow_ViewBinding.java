/*
 * Binds the eight annotated views of the registration-success layout onto a
 * RegisterSucceedPopWindow by id and type, and clears them again on unbind. No click listeners are
 * attached here because the popup wires its own clicks in initViews, so unbind only has fields to
 * null. The constructor is marked to run on the UI thread, and a required view that is missing or
 * of another type fails its lookup.
 */
package com.fenlalor.pcn.view.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;

public class RegisterSucceedPopWindow_ViewBinding<T extends RegisterSucceedPopWindow> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterSucceedPopWindow_ViewBinding(T target, View source) {
        this.target = target;
        // Each call finds the id in source and casts the view; the quoted text names the field in
        // the failure message.
        target.yourIDTv = Utils.findRequiredViewAsType(source, R.id.yourIDTv, "field 'yourIDTv'", TextView.class);
        target.userIDTv = Utils.findRequiredViewAsType(source, R.id.userIDTv, "field 'userIDTv'", TextView.class);
        target.immediatelyLoginBtn = Utils.findRequiredViewAsType(source, R.id.immediatelyLoginBtn, "field 'immediatelyLoginBtn'", Button.class);
        target.ovlIv = Utils.findRequiredViewAsType(source, R.id.ovlIv, "field 'ovlIv'", ImageView.class);
        target.warmPromptTv = Utils.findRequiredViewAsType(source, R.id.warmPromptTv, "field 'warmPromptTv'", TextView.class);
        target.customerQRIv = Utils.findRequiredViewAsType(source, R.id.customerQRIv, "field 'customerQRIv'", ImageView.class);
        target.customerExplainTv = Utils.findRequiredViewAsType(source, R.id.customerExplainTv, "field 'customerExplainTv'", TextView.class);
        target.deleteIv = Utils.findRequiredViewAsType(source, R.id.deleteIv, "field 'deleteIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so unbind may run only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.yourIDTv = null;
        target.userIDTv = null;
        target.immediatelyLoginBtn = null;
        target.ovlIv = null;
        target.warmPromptTv = null;
        target.customerQRIv = null;
        target.customerExplainTv = null;
        target.deleteIv = null;

        // Clearing the target reference is also what the null check above uses to detect an
        // already cleared binding.
        this.target = null;
    }
}
