/*
 * Two-button dialog built through its Builder, which gathers content, title, button labels,
 * colours, a gravity mode and two separate listeners for the constructor to copy. initParams makes
 * it non-cancelable, so only the buttons close it. initView binds the layout's views and applies
 * whatever was set, falling back to the layout for empty labels and zero colours and hiding an
 * empty title. Each button dismisses the dialog and then passes the dialog itself to its own
 * listener.
 */
package com.fenlalor.pcn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.pcn.R;

public class VerifyCommonDialog extends VerifyBaseDialog {


    /**
     * Kept for the dp conversion of the centred padding.
     */
    private Context mContext;
    private TextView mTvContent;
    private TextView mTvTitle;
    private TextView mTvLeft;
    private TextView mTvRight;
    private DialogRightClickListener mRightListener;
    private DialogLeftClickListener mLeftListener;

    private CharSequence mContent;
    private String mTitle;
    private String mLeftText;
    private String mRightText;
    private int mContentColor;

    /**
     * Copies every builder value, so later builder changes do not reach this dialog.
     */
    public VerifyCommonDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.mContext = context;
        this.mContent = builder.content;
        this.mLeftText = builder.leftText;
        this.mRightText = builder.rightText;
        this.mTitle = builder.title;
        this.tvContentGravity = builder.tvContentGravity;
        this.mContentColor = builder.contentColor;
        this.mLeftTextColor = builder.leftTextColor;
        this.mRightTextColor = builder.rightTextColor;
        this.mRightListener = builder.rightListener;
        this.mLeftListener = builder.leftListener;
    }

    /**
     * Leaves every field at its default: null content and title, zero colours and gravity mode,
     * and no listeners. The dialog then shows an empty body and the layout's texts, and its
     * buttons only dismiss.
     */
    public VerifyCommonDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A value of 1 centres the content with side padding; any other value leaves the layout's
     * gravity.
     */
    private int tvContentGravity;
    private int mLeftTextColor;
    private int mRightTextColor;

    @Override
    public int setLayoutId() {
        return R.layout.dialog_common_verify;
    }

    @Override
    public void initParams() {
        // Back presses and taps outside the window do not close the dialog, so one of the two
        // buttons must be used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvLeft = (TextView) findViewById(R.id.tv_cancel);
        mTvRight = (TextView) findViewById(R.id.tv_confirm);
        mTvContent.setText(mContent);
        if(tvContentGravity == 1){
            mTvContent.setGravity(Gravity.CENTER);
            // 20 dp is turned into pixels for the left and right padding; top and bottom padding
            // are set to 0.
            int padding =dp2px(mContext,20f);
            mTvContent.setPadding(padding, 0, padding, 0);
        }
        // An empty label keeps the layout's text for that button.
        if (!TextUtils.isEmpty(mLeftText)) {
            mTvLeft.setText(mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            mTvRight.setText(mRightText);
        }
        // A colour of 0 (not set) keeps the layout's text colour.
        if (mContentColor != 0) {
            mTvContent.setTextColor(mContentColor);
        }
        if (mLeftTextColor != 0) {
            mTvLeft.setTextColor(mLeftTextColor);
        }
        if (mRightTextColor != 0) {
            mTvRight.setTextColor(mRightTextColor);
        }
        // A null or empty title hides the title view entirely.
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mLeftListener != null) {
                    // The dialog is passed even though it is already dismissed, so the listener
                    // can still reference it.
                    mLeftListener.onCancelClick(VerifyCommonDialog.this);
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mRightListener != null) {
                    mRightListener.onPositiveClick(VerifyCommonDialog.this);
                }
            }
        });
    }

    /**
     * Chaining builder; every setting starts at null or 0, which initView treats as "use the
     * layout's value".
     */
    public static class Builder {
        private CharSequence content;

        private String leftText;
        private String rightText;
        private String title;
        private int contentColor;
        private int leftTextColor;
        private int rightTextColor;

        private DialogRightClickListener rightListener;
        private DialogLeftClickListener leftListener;

        private int tvContentGravity;

        public Builder setTvContentGravity(int tvContentGravity) {
            this.tvContentGravity = tvContentGravity;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentColor(int contentColor) {
            this.contentColor = contentColor;
            return this;
        }

        /**
         * Takes a colour value, which is applied directly with setTextColor.
         */
        public Builder setLeftColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public Builder setDialogLeftClickListener(DialogLeftClickListener leftListener) {
            this.leftListener = leftListener;
            return this;
        }

        public Builder setDialogRightClickListener(DialogRightClickListener rightListener) {
            this.rightListener = rightListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public VerifyCommonDialog build(Context context) {
            return new VerifyCommonDialog(context, this);
        }
    }

    /**
     * Called by the right (confirm) button with the dismissed dialog.
     */
    public interface DialogRightClickListener {
        void onPositiveClick(Dialog dialog);
    }

    /**
     * Called by the left (cancel) button with the dismissed dialog.
     */
    public interface DialogLeftClickListener {
        void onCancelClick(Dialog dialog);
    }


}
