package com.fenlalor.pcn.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlalor.pcn.R;

/**
 * Connects a FeedbackFragment to the views of its inflated layout. The constructor looks up each
 * bound id, casts the view and stores it in the matching field, and it routes submit button clicks
 * to onViewClicked. unbind reverses this by nulling every field and detaching the click listener,
 * and it may be called only once.
 */
public class FeedbackFragment_ViewBinding<T extends FeedbackFragment> implements Unbinder {
   protected T target;

   /**
    * Kept only so unbind can remove the click listener set on it.
    */
   private View view7f0801f6;

   @UiThread
   public FeedbackFragment_ViewBinding(final T target, View source) {
      this.target = target;

      View view;
      // Required lookups fail at bind time, with a message naming the field, when the id is
      // missing or the view has the wrong type.
      target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
      target.themeTv = Utils.findRequiredViewAsType(source, R.id.themeTv, "field 'themeTv'", TextView.class);
      target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
      target.fthemeEt = Utils.findRequiredViewAsType(source, R.id.et_ftheme, "field 'fthemeEt'", EditText.class);
      target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.et_feedbackContent, "field 'feedbackContentEt'", EditText.class);
      target.feedbackPicRecycler = Utils.findRequiredViewAsType(source, R.id.feedbackPicRecycler, "field 'feedbackPicRecycler'", RecyclerView.class);
      target.feedbackNameTv = Utils.findRequiredViewAsType(source, R.id.feedbackNameTv, "field 'feedbackNameTv'", TextView.class);
      target.systemVersionTv = Utils.findRequiredViewAsType(source, R.id.systemVersionTv, "field 'systemVersionTv'", TextView.class);
      target.deviceModelTv = Utils.findRequiredViewAsType(source, R.id.deviceModelTv, "field 'deviceModelTv'", TextView.class);
      target.feedbackDeviceInformationLayout = Utils.findRequiredViewAsType(source, R.id.feedbackDeviceInformationLayout, "field 'feedbackDeviceInformationLayout'", LinearLayout.class);
      // The submit view is fetched once and reused for the field, the listener and view7f0801f6.
      view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
      target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
      view7f0801f6 = view;
      // The debouncing listener ignores a click that arrives right after another, so one double
      // tap does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTopBar = null;
      target.themeTv = null;
      target.line1 = null;
      target.fthemeEt = null;
      target.feedbackContentEt = null;
      target.feedbackPicRecycler = null;
      target.feedbackNameTv = null;
      target.systemVersionTv = null;
      target.deviceModelTv = null;
      target.feedbackDeviceInformationLayout = null;
      target.submitBtn = null;
      target.llRoot = null;

      // Removing the listener drops its reference to the target fragment.
      view7f0801f6.setOnClickListener(null);
      view7f0801f6 = null;

      this.target = null;
   }
}
