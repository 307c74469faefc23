/*
 * The Builder collects the content, size, dim level, touch mode and a callback. create inflates
 * the layout if no view was given and hands both to the private constructor. The constructor
 * measures the content unconstrained, turns WRAP_CONTENT sizes into pixel values, then gives the
 * content view to the callback so the caller can wire up its children. The show overrides dim the
 * host Activity before showing, and dismiss restores full opacity.
 */
package com.fenlalor.pcn.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗，用 Builder 创建。宽高为 WRAP_CONTENT 时按内容测量成实际像素，getWidth()/getHeight() 可用于定位。
 * setBackGroundLevel 小于 1 时弹窗显示期间把所在 Activity 调暗，关闭后恢复。
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context mContext;
    private final float mBackGroundLevel;

    private CommonPopupWindow(Builder builder, View contentView) {
        super(contentView, builder.width, builder.height);
        mContext = builder.context;
        mBackGroundLevel = builder.backGroundLevel;
        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions. Transparent keeps the content's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // Focus follows outside-touchable. A popup that ignores outside taps also takes neither
        // the back key nor keyboard focus.
        setFocusable(builder.outsideTouchable);
        // UNSPECIFIED in both directions asks the content for its natural size. The checks below
        // copy that size in place of WRAP_CONTENT, so getWidth and getHeight return real pixels
        // before the popup is shown.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (builder.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setWidth(contentView.getMeasuredWidth());
        }
        if (builder.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setHeight(contentView.getMeasuredHeight());
        }
        if (builder.listener != null) {
            // The callback runs last, after sizing. layoutResId is 0 here when a View was passed
            // in directly.
            builder.listener.getChildView(contentView, builder.layoutResId);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setWindowAlpha(mBackGroundLevel);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(mBackGroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Opacity is restored after super.dismiss. Outside-touch dismissal also goes through
        // dismiss, so the dim is undone in that case too.
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // This does nothing unless the context is an Activity and the level is below 1, so the
        // default level of 1 leaves the window alone. Example: level 0.5 sets the window alpha to
        // 0.5 on show and back to 1 on dismiss.
        if (mContext instanceof Activity && mBackGroundLevel < 1f) {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(lp);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float backGroundLevel = 1f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            // The two setView overloads clear each other, so the last call wins.
            this.view = null;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflating with a null parent drops the root's layout_width and layout_height. The
            // size comes from setWidthAndHeight or from measurement instead.
            View contentView = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            return new CommonPopupWindow(this, contentView);
        }
    }
}
