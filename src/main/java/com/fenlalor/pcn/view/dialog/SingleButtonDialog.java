/*
 * One-button dialog built through its Builder. The builder collects text, colours, gravity,
 * movement method and a confirm listener, and the constructor copies them into fields. initView,
 * run by VerifyBaseDialog, binds the layout's views and applies those values. It hides the title
 * when it is empty and keeps the layout's button text when no confirm text is given. Tapping
 * confirm dismisses the dialog and then calls the optional listener.
 */
package com.fenlalor.pcn.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.pcn.R;

public class SingleButtonDialog extends VerifyBaseDialog {
    private TextView mTvContent;

    private TextView mTvTitle;
    private TextView mTvConfirm;
    private DialogConfirmClickListener mConfirmListener;
    /**
     * Held as a CharSequence so that spanned text keeps its styling.
     */
    private CharSequence mContent;
    private String mTitle;
    private String mConfirmText;
    private int mContentGravity;
    private int mContentColor;
    private int mConfirmTextColor;
    /**
     * Null keeps the TextView's default handling; a LinkMovementMethod is what lets clickable
     * spans in the content respond to taps.
     */
    private MovementMethod mMovementMethod;

    public SingleButtonDialog(@NonNull Context context, Builder builder) {
        super(context);
        this.mContent = builder.content;
        this.mConfirmText = builder.confirmText;
        this.mTitle = builder.title;
        this.mContentColor = builder.contentColor;
        this.mContentGravity = builder.contentGravity;
        this.mConfirmTextColor = builder.confirmTextColor;
        this.mConfirmListener = builder.confirmListener;
        this.mMovementMethod = builder.movementMethod;
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_single_button_2;
    }

    /**
     * Adds no settings beyond what VerifyBaseDialog applies.
     */
    @Override
    public void initParams() {

    }

    @Override
    public void initView() {
        mTvContent = (TextView) findViewById(R.id.tv_content);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);
        mTvContent.setText(mContent);
        //确保文字选中不会出现背景色
        mTvContent.setHighlightColor(Color.parseColor("#00FFFFFF"));
        if (mMovementMethod != null) {
            mTvContent.setMovementMethod(mMovementMethod);
        }
        // Both colours are applied unconditionally, so the builder defaults (black and the blue
        // confirm colour) replace the layout's colours.
        mTvContent.setTextColor(mContentColor);
        mTvConfirm.setTextColor(mConfirmTextColor);

        // A null or empty value keeps the label from the layout.
        if (!TextUtils.isEmpty(mConfirmText)) {
            mTvConfirm.setText(mConfirmText);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        mTvContent.setGravity(mContentGravity);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                dismiss();
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Each setter returns the same builder for chaining. Unset values keep the defaults below, and
     * a null content shows an empty body.
     */
    public static class Builder {
        private CharSequence content;

        private String title;
        private String confirmText;
        private int contentGravity = Gravity.TOP;
        private int contentColor = Color.BLACK;
        /**
         * These are colour values, not resource ids, because setTextColor receives them directly.
         */
        private int confirmTextColor = Color.parseColor("#0079FF");
        private MovementMethod movementMethod;

        private DialogConfirmClickListener confirmListener;


        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setContentGravity(int contentGravity) {
            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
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

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        /**
         * 设置内容TextView的MovementMethod
         */
        public Builder setContentMovementMethod(MovementMethod movementMethod) {
            this.movementMethod = movementMethod;
            return this;
        }

        public Builder setDialogConfirmClickListener(DialogConfirmClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current values.
         */
        public SingleButtonDialog build(Context context) {
            return new SingleButtonDialog(context, this);
        }
    }

    public interface DialogConfirmClickListener {
        void onConfirm();
    }
}
