/*
 * Base for fragment dialogs. A subclass gives a layout id, and BaseDialog inflates it and passes a
 * ViewHolder to convertView for binding. Size, margin, bottom gravity and outside-tap cancelling
 * are kept in fields set through chained setters. onStart applies them to the window, so they must
 * be set before the dialog starts. show(FragmentManager) adds the fragment under its class's
 * simple name, unless it is already added.
 */
package com.fenlalor.pcn.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类（DialogFragment）。子类给出布局 setUpLayoutId()，在 convertView 里绑定数据。
 * 宽度默认为屏宽减去左右 margin（dp），setSize 可指定宽高（dp，0 表示默认）。
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Set in onAttach and null before it, so subclasses can use it from onCreateView onward.
     */
    protected Context mContext;
    private int margin;
    private int width;
    private int height;
    private boolean showBottom;
    /**
     * Outside taps close the dialog by default. setOutCancel(false) keeps it open.
     */
    private boolean outCancel = true;

    public abstract int setUpLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // convertView runs while the view is being created, before onStart sizes the window.
        View view = inflater.inflate(setUpLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        if (showBottom) {
            lp.gravity = Gravity.BOTTOM;
        }
        // With width 0, the window is the screen width less both margins. For example, 1080 px
        // with margin 20 dp at density 3 gives 1080 - 2*60 = 960 px. A non-zero width in dp
        // ignores the margin.
        lp.width = width == 0 ? dm.widthPixels - 2 * Math.round(margin * dm.density) : Math.round(width * dm.density);
        // A height of 0 wraps the content. Any other value is dp converted to pixels.
        lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : Math.round(height * dm.density);
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    /**
     * 左右边距，单位 dp
     */
    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * 宽高，单位 dp，0 表示默认（宽按 margin 计算，高包裹内容）
     */
    public BaseDialog setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * 点击对话框外部是否关闭
     */
    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        // Returns without doing anything if the fragment is already added, so calling show twice
        // does not stack a second copy.
        if (isAdded()) {
            return;
        }
        // commitAllowingStateLoss lets the add go ahead even after the host's state has been
        // saved. The fragment may then be lost if the state is restored.
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
