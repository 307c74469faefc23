/*
 * Looks up two views in the fragment's inflated layout and writes them into CasFragment fields,
 * then nulls those fields on unbind. target marks whether the binding is still live, so unbind can
 * run only once; a second call finds it null and throws.
 */
package com.fenlalor.pcn.remodeling;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.PageIndicatorView;

/**
 * Binds the paged card grid and its page indicator of CasFragment by id.
 */
public class CasFragment_ViewBinding<T extends CasFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CasFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another class, so a layout without these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.indicator = null;
  }
}
