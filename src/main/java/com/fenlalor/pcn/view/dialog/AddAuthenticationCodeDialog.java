/*
 * An input dialog with a text field and cancel and confirm buttons, configured through Builder and
 * laid out by BaseDialog via setUpLayoutId and convertView. The private constructor copies the
 * Builder's values, and convertView applies only the labels and colours that were set. convertView
 * also wires the buttons and disables confirm while the field is empty. Cancel closes the dialog
 * and reports through DialogLeftBtnClickListener. Confirm reports the trimmed text through the
 * nested DialogBtnClickListener and leaves closing the dialog to that listener. Both listeners are
 * read at click time, so they may be set after build.
 */
package com.fenlalor.pcn.view.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.R;

@SuppressLint("ValidFragment")
public class AddAuthenticationCodeDialog extends BaseDialog {

    private EditText editText;

    private DialogLeftBtnClickListener mDialogLeftBtnClickListener;

    public void setOnDialogListener(DialogBtnClickListener listener) {
        mListener = listener;
    }

    private DialogBtnClickListener mListener;

    public void setOnCancelListener(DialogLeftBtnClickListener mDialogListener) {
        mDialogLeftBtnClickListener = mDialogListener;
    }

    private TextView mTvLeft, mTvRight;
    private String mContent, mLeftText, mRightText, mHint;
    private int mRightTextColor, mLeftTextColor, mContentColor;

    /**
     * Reached only through Builder.build; any setter left uncalled leaves its field null or 0,
     * which convertView treats as keeping the layout's default.
     */
    @SuppressLint("ValidFragment")
    private AddAuthenticationCodeDialog(Builder builder) {
        mContent = builder.content;
        mLeftText = builder.leftText;
        mRightText = builder.rightText;
        mLeftTextColor = builder.leftTextColor;
        mRightTextColor = builder.rightTextColor;
        mHint = builder.hint;
    }

    /**
     * Each setter returns the builder for chaining and nothing is validated; every build call
     * makes a new dialog from the current values.
     */
    public static class Builder {
        private String leftText, rightText, content, hint;
        private int rightTextColor, leftTextColor;


        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }
        public Builder setContent(String content) {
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

        public Builder setLeftColor(int leftColor) {
            leftTextColor = leftColor;
            return this;
        }

        public Builder setRightColor(int rightColor) {
            rightTextColor = rightColor;
            return this;
        }


        public AddAuthenticationCodeDialog build() {
            return new AddAuthenticationCodeDialog(this);
        }
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_add_progragement;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        editText = holder.getView(R.id.tv_edit_text);
        mTvRight = holder.getView(R.id.tv_confirm);
        mTvLeft = holder.getView(R.id.tv_cancel);

        // A colour left unset (0) keeps the layout's default colour.
        if (mLeftTextColor != 0) {
            mTvLeft.setTextColor(mLeftTextColor);
        }
        if (mRightTextColor != 0) {
            mTvRight.setTextColor(mRightTextColor);
        }

        // A null or empty label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mLeftText)) {
            holder.setText(R.id.tv_cancel, mLeftText);
        }
        if (!TextUtils.isEmpty(mRightText)) {
            holder.setText(R.id.tv_confirm, mRightText);
        }
        if (ObjectUtils.isNotEmpty(mHint)){
            editText.setHint(mHint );
        }

        // Only the confirm view reacts to edits: an empty field turns it #999999 and unclickable,
        // and any character, even a space, turns it #0079FF and clickable.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    mTvRight.setTextColor(Color.parseColor("#999999"));
                    mTvRight.setClickable(false);
                } else {
                    mTvRight.setTextColor(Color.parseColor("#0079FF"));
                    mTvRight.setClickable(true);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed.
                dismiss();
                if (null != mDialogLeftBtnClickListener)
                    mDialogLeftBtnClickListener.onCancelClick();
            }
        });

        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // The text is trimmed, so "  ab " arrives as "ab", and an all-space entry,
                    // which does enable the button, arrives as an empty string; the dialog stays
                    // open.
                    mListener.onPositiveClick(editText.getText().toString().trim());
                }
            }
        });
        // This runs after the click handlers are attached, so confirm starts unclickable until the
        // first edit; its colour stays as set above until the text changes.
        mTvRight.setClickable(false);
    }

    /**
     * Has the same simple name as the package-level DialogBtnClickListener; inside this class the
     * nested interface is the one used.
     */
    public interface DialogBtnClickListener {
        void onPositiveClick(String text);
    }

    public interface DialogLeftBtnClickListener {
        void onCancelClick();
    }

}
