/*
 * Base PopupWindow with wrap-content size, a transparent background, focus and closing on outside
 * touch as defaults. Subclasses set up content in initAttributes and bind views in initViews, and
 * createPopup must run before the popup is shown. The constructor's internal dismiss listener
 * calls onDismiss and then any listener set by the caller.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗基类：子类在 initAttributes 里设置内容布局和尺寸，在 initViews 里初始化控件。
 * 使用方先调 createPopup()，再 showAtLocation/showAsDropDown。默认宽高包裹内容，可获取焦点，点击外部关闭。
 */
public abstract class BasePopup extends PopupWindow {

    protected Context mContext;
    private OnDismissListener mOnDismissListener;

    public BasePopup(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        // 关闭时先走子类的 onDismiss，再通知外部设置的监听
        super.setOnDismissListener(() -> {
            onDismiss();
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view);

    /**
     * 创建弹窗：设置属性后用内容布局初始化控件
     */
    public void createPopup() {
        // initAttributes must set the content view, because initViews then gets getContentView()
        // and is handed null otherwise.
        initAttributes();
        initViews(getContentView());
    }

    public void setContentView(int layoutId) {
        // Inflates with no parent, so the layout root's own size attributes are dropped. Size
        // comes from setWidth and setHeight.
        setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
    }

    public PopupWindow getPopupWindow() {
        return this;
    }

    /**
     * Turning this off also stops outside touches from closing the popup.
     */
    public void setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Stores the listener instead of replacing the one set in the constructor, so onDismiss
        // still runs first.
        mOnDismissListener = listener;
    }

    /**
     * 弹窗关闭时调用，子类可重写
     */
    public void onDismiss() {
    }
}
