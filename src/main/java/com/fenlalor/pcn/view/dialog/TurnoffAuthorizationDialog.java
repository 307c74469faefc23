/*
 * Two-button confirmation for turning off an authorization, with a title that can be made bold.
 * Setters store the texts and the listener, and convertView binds them when the view is built.
 * Each button dismisses the dialog and then notifies the optional listener, the left as negative
 * and the right as positive.
 */
package com.fenlalor.pcn.view.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.R;

/**
 * 关闭授权的弹框提示
 */
public class TurnoffAuthorizationDialog extends BaseDialog {


    private String title;
    private String leftText;
    private String rightText;
    private DialogBtnClickListener mListener;
    private boolean isBold;

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        holder.setText(R.id.oneBtn, leftText);
        holder.setOnClickListener(R.id.oneBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (ObjectUtils.isNotEmpty(mListener)) {
                    mListener.onNegativeClick();
                }
            }
        });

        holder.setText(R.id.twoBtn, rightText);
        holder.setOnClickListener(R.id.twoBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (ObjectUtils.isNotEmpty(mListener)) {
                    mListener.onPositiveClick();
                }
            }
        });

        TextView notCertification = (TextView) holder.getView(R.id.notCertificationTv);
        // Set as given, even when null or empty; unlike TipsDialog, this title view is never
        // hidden.
        notCertification.setText(title);
        // Only turns bold on; false keeps the layout's typeface.
        if(isBold){
            notCertification.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }


    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleBold(boolean isBold){
        this.isBold  = isBold;
    }

    public void setOnDialogListener(DialogBtnClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_turn_off_authorization;
    }

    /**
     * Both callbacks run after the dialog has been dismissed.
     */
    public interface DialogBtnClickListener {
        void onPositiveClick();
        void onNegativeClick();
    }
}
