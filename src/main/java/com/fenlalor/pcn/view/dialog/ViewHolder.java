/*
 * Looks up views by id in one dialog layout and caches each result in a SparseArray keyed by id.
 * The helpers for setting text and click listeners go through the same cache.
 */
package com.fenlalor.pcn.view.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框布局的控件缓存，按 id 查找一次后复用。
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cached non-null view is returned as it is. A missing id stores null, so its lookup is
        // repeated on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked. Asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // The id must refer to a TextView or one of its subclasses.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
