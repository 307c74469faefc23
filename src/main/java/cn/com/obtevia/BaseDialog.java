/*
 * Base for fragment dialogs: a subclass names its layout, and the base inflates it and hands the
 * view to convertView for binding before the dialog shows it. The dialog has no title bar and a
 * transparent window, so the layout's own background is the only one seen.
 */
package cn.com.obtevia;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 对话框基类：子类给出布局 setUpLayoutId()，在 convertView 里绑定。背景透明、无标题。
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int setUpLayoutId();

    public abstract void convertView(View view, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built; theme 0 keeps the default
        // theme for this style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setUpLayoutId(), container, false);
        // Binding runs on the fresh view before it is returned, so convertView can wire click
        // handlers, including ones that dismiss through the passed dialog.
        convertView(view, this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after the dialog exists, so its window can be reached here; the null check
        // skips the case of a dialog without a window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
