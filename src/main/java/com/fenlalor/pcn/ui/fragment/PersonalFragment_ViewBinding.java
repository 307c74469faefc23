/*
 * Binds a PersonalFragment's view fields to the widgets with matching ids under a root view, and
 * sends clicks on eleven of those widgets to the fragment's onViewClicked. The constructor looks
 * up each required widget, casts it to the field's type and stores it on the target. For each
 * clickable widget it also keeps a private reference and installs a debouncing click listener.
 * unbind undoes all of this: it clears every target field, detaches each stored listener and drops
 * the target. It is meant to run once, after construction.
 */
package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;

/**
 * T lets a subclass of PersonalFragment be bound through the same fields. The instance holds the
 * target only until unbind.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
    /**
     * Non-null exactly between construction and unbind. unbind uses a null value here to detect a
     * second call.
     */
    protected T target;
    /**
     * Each view field below keeps one clickable widget, so unbind can remove its listener without
     * searching the view tree again.
     */
    private View view2131298876;
    private View view2131296413;
    private View view2131297272;
    private View view2131297273;
    private View view2131297274;
    private View view2131296284;
    private View view2131296415;
    private View view2131297275;
    private View view2131297276;
    private View view2131297267;
    private View view2131297268;

    @UiThread
    public PersonalFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Lookup and cast happen in one call because this field gets no listener.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
        // One local is reused for every widget that needs both a field and a listener.
        View view;
        // For clickable widgets the lookup and the cast are split. The same raw View can then be
        // stored in a private field and given a listener, and the description names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.userHeadIv, "field 'userHeadIv' and method 'onViewClicked'");
        target.userHeadIv = Utils.castView(view, R.id.userHeadIv, "field 'userHeadIv'", QMUIRadiusImageView.class);
        view2131298876 = view;
        // Butter Knife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. A second click arriving before the main thread re-enables it is ignored, even
        // if it lands on a different bound widget.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the constructor parameter target, not this.target.
                // Clearing the field in unbind therefore does not cut this reference; only
                // removing the listener does.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.backIv1, "field 'backIv1' and method 'onViewClicked'");
        target.backIv1 = Utils.castView(view, R.id.backIv1, "field 'backIv1'", ImageView.class);
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every clickable widget calls the same handler. onViewClicked must tell them
                // apart by the clicked view, for example by its id.
                target.onViewClicked(clickedView);
            }
        });
        // layout1 is bound as a field only. Clicks on it are not routed to the fragment by this
        // class.
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
        target.backIv2 = Utils.findRequiredViewAsType(source, R.id.backIv2, "field 'backIv2'", ImageView.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.usernameTv, "field 'usernameTv'", TextView.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
        target.cellphonenumberTv = Utils.findRequiredViewAsType(source, R.id.cellphonenumberTv, "field 'cellphonenumberTv'", TextView.class);
        target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
        target.accountnumberTv = Utils.findRequiredViewAsType(source, R.id.accountnumberTv, "field 'accountnumberTv'", TextView.class);
        // layout5 through layout11 follow the same pattern as userHeadIv: field, stored reference,
        // then shared handler.
        view = Utils.findRequiredView(source, R.id.layout5, "field 'layout5' and method 'onViewClicked'");
        target.layout5 = Utils.castView(view, R.id.layout5, "field 'layout5'", RelativeLayout.class);
        view2131297272 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mailboxTv = Utils.findRequiredViewAsType(source, R.id.mailboxTv, "field 'mailboxTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout6, "field 'layout6' and method 'onViewClicked'");
        target.layout6 = Utils.castView(view, R.id.layout6, "field 'layout6'", RelativeLayout.class);
        view2131297273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.referrerTv = Utils.findRequiredViewAsType(source, R.id.referrerTv, "field 'referrerTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout7, "field 'layout7' and method 'onViewClicked'");
        target.layout7 = Utils.castView(view, R.id.layout7, "field 'layout7'", RelativeLayout.class);
        view2131297274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // QRcodeIv is clickable, while the image views backIv2, backIv4, backIv5 and backIv6 are
        // bound without listeners.
        view = Utils.findRequiredView(source, R.id.QRcodeIv, "field 'QRcodeIv' and method 'onViewClicked'");
        target.QRcodeIv = Utils.castView(view, R.id.QRcodeIv, "field 'QRcodeIv'", ImageView.class);
        view2131296284 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.backIv3, "field 'backIv3' and method 'onViewClicked'");
        target.backIv3 = Utils.castView(view, R.id.backIv3, "field 'backIv3'", ImageView.class);
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout8, "field 'layout8' and method 'onViewClicked'");
        target.layout8 = Utils.castView(view, R.id.layout8, "field 'layout8'", RelativeLayout.class);
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The widget with this id must be a TextView or a subclass of it. Otherwise the cast fails
        // here when the binding is created.
        target.drivinglicenseIv = Utils.findRequiredViewAsType(source, R.id.drivinglicenseIv, "field 'drivinglicenseIv'", TextView.class);
        target.backIv4 = Utils.findRequiredViewAsType(source, R.id.backIv4, "field 'backIv4'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout9, "field 'layout9' and method 'onViewClicked'");
        target.layout9 = Utils.castView(view, R.id.layout9, "field 'layout9'", RelativeLayout.class);
        view2131297276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.backIv5 = Utils.findRequiredViewAsType(source, R.id.backIv5, "field 'backIv5'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout10, "field 'layout10' and method 'onViewClicked'");
        target.layout10 = Utils.castView(view, R.id.layout10, "field 'layout10'", RelativeLayout.class);
        view2131297267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.backIv6 = Utils.findRequiredViewAsType(source, R.id.backIv6, "field 'backIv6'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout11, "field 'layout11' and method 'onViewClicked'");
        target.layout11 = Utils.castView(view, R.id.layout11, "field 'layout11'", RelativeLayout.class);
        view2131297268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and the field clearing below act on the same
        // reference.
        T target = this.target;
        // A second unbind call fails fast here, because the last step below sets this.target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's fields drops its references to the old widgets. The widget tree
        // can then be garbage collected while the fragment itself lives on.
        target.mTopBar = null;
        target.userHeadIv = null;
        target.backIv1 = null;
        target.layout1 = null;
        target.backIv2 = null;
        target.layout2 = null;
        target.usernameTv = null;
        target.layout3 = null;
        target.cellphonenumberTv = null;
        target.layout4 = null;
        target.accountnumberTv = null;
        target.layout5 = null;
        target.mailboxTv = null;
        target.layout6 = null;
        target.referrerTv = null;
        target.layout7 = null;
        target.QRcodeIv = null;
        target.backIv3 = null;
        target.layout8 = null;
        target.drivinglicenseIv = null;
        target.backIv4 = null;
        target.layout9 = null;
        target.backIv5 = null;
        target.layout10 = null;
        target.backIv6 = null;
        target.layout11 = null;

        // Removing each listener breaks the chain from the widget back to the fragment through the
        // captured target. Each stored field is non-null here because the constructor assigns all
        // eleven before unbind can run.
        view2131298876.setOnClickListener(null);
        view2131298876 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131297272.setOnClickListener(null);
        view2131297272 = null;
        view2131297273.setOnClickListener(null);
        view2131297273 = null;
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131296284.setOnClickListener(null);
        view2131296284 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
        view2131297276.setOnClickListener(null);
        view2131297276 = null;
        view2131297267.setOnClickListener(null);
        // The same detach-then-clear step applies to every stored widget, in the order the
        // constructor stored them.
        view2131297267 = null;
        view2131297268.setOnClickListener(null);
        view2131297268 = null;

        // Done last, so an exception in the steps above leaves target set and the guard does not
        // report the bindings as already cleared.
        this.target = null;
    }
}
