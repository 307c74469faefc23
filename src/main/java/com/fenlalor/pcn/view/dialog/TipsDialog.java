/*
 * General tip dialog with an optional title, a message and two buttons. Setters store values that
 * convertView applies once when the view is built. The left button only dismisses, while the right
 * one dismisses and then calls the optional listener.
 */
package com.fenlalor.pcn.view.dialog;

import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.R;

/**
 * 通用提示弹框
 */
public class TipsDialog extends BaseDialog {


    private String title;
    private String content;
    /**
     * Colour resource id; 0 means keep the layout's colour.
     */
    private int contentColor = 0;
    private String leftText;
    private int leftTextColor = 0;
    private String rightText;
    private DialogBtnClickListener mListener;
    private boolean isBold;

    /**
     * Context.getColor, used for the colour ids, needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        // The left button closes the dialog without any callback.
        holder.setText(R.id.oneBtn, leftText);
        holder.setOnClickListener(R.id.oneBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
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

        // leftTextColor and contentColor are resolved through the context, so they must be colour
        // resource ids, not colour values.
        if (leftTextColor != 0) {
            TextView oneText = (TextView)holder.getView(R.id.oneBtn);
            oneText.setTextColor(mContext.getColor(leftTextColor));
        }

        if(contentColor != 0){
            TextView contentTv = (TextView)holder.getView(R.id.contentTv);
            contentTv.setTextColor(mContext.getColor(contentColor));
        }

        holder.setText(R.id.contentTv, content);

        TextView notCertification = (TextView) holder.getView(R.id.notCertificationTv);
        // A null or empty title hides the title view.
        if (ObjectUtils.isEmpty(title)) {
            notCertification.setVisibility(View.GONE);
        } else {
            notCertification.setVisibility(View.VISIBLE);
            notCertification.setText(title);
        }
        // Bold is only ever turned on here; false leaves the layout's typeface.
        if(isBold){
            notCertification.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setLeftTextColor(int color) {
        this.leftTextColor = color;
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
        return R.layout.dialog_common_tips;
    }

    /**
     * Only the right button reports through this callback.
     */
    public interface DialogBtnClickListener {
        void onPositiveClick();
    }

}
