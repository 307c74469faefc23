/*
 * Configurable warning dialog with an icon, a message and one or two buttons. Callers set the
 * fields through the setters before the dialog builds its view. convertView then reads them once
 * to bind the views, choose how many buttons show and wire the clicks. Each button dismisses the
 * dialog first and then reports to the optional listener, the first as positive and the second as
 * negative.
 */
package com.fenlalor.pcn.view.dialog;

import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.R;

/**
 * 未认证的弹框
 */
public class NotCertificationDialog extends BaseDialog {

    private int imgRes;
    private String content;
    private String textOne;
    private String textTwo;
    private DialogBtnClickListener mListener;
    private ImageView imgResIv;
    private TextView oneBtn;
    private TextView twoBtn;
    private TextView contentTv;
    private View line2;
    private int twoColor;
    private int oneColor;
    /**
     * Button count chosen by setBtnNum; 0 leaves visibility as the layout defines it.
     */
    private int num = 0;

    public static NotCertificationDialog getInstance() {
        return new NotCertificationDialog();
    }

    public void setOnDialogListener(DialogBtnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Context.getColor, used below, needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {

        imgResIv = holder.getView(R.id.warningIv);
        oneBtn = holder.getView(R.id.oneBtn);
        twoBtn = holder.getView(R.id.twoBtn);
        contentTv = holder.getView(R.id.contentTv);
        line2 = holder.getView(R.id.line2);

        //按钮数量
        if (num == 1) {
            oneBtn.setVisibility(View.VISIBLE);
            line2.setVisibility(View.GONE);
            twoBtn.setVisibility(View.GONE);
            oneBtn.setTextColor(mContext.getColor(R.color.blueColor));
        } else if (num == 2) {
            oneBtn.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            twoBtn.setVisibility(View.VISIBLE);
        }

        // imgRes must be a drawable id set through setImgRes before the view is built.
        imgResIv.setImageDrawable(ContextCompat.getDrawable(mContext, imgRes));
        contentTv.setText(content);
        oneBtn.setText(textOne);
        twoBtn.setText(textTwo);

        holder.setOnClickListener(R.id.oneBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The listener is optional; with none set, the click only dismisses.
                if (!ObjectUtils.isEmpty(mListener)) {
                    mListener.onPositiveClick();
                }
            }
        });
        holder.setOnClickListener(R.id.twoBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (!ObjectUtils.isEmpty(mListener)) {
                    mListener.onNegativeClick();
                }
            }
        });
    }

    /**
     * Returns null until convertView has bound the views.
     */
    public TextView getOneBtnView() {
        return oneBtn;
    }

    /**
     * Takes a colour resource id, not a colour value. Call it only after convertView, since oneBtn
     * is null before that.
     */
    public void setOneTextColor(int oneColor) {
        this.oneBtn.setTextColor(ContextCompat.getColor(mContext, oneColor));
    }

    public TextView getTwoBtnView() {
        return twoBtn;
    }


    /**
     * @param num 传1 只显示按钮一
     *            传2 显示两个按钮
     */
    public void setBtnNum(int num) {
        this.num = num;
    }

    /**
     * 设置重要提示内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 设置按钮一文字内容
     */
    public void setOneText(String text) {
        this.textOne = text;
    }

    /**
     * 设置按钮二文字内容
     */
    public void setTwoText(String text) {
        this.textTwo = text;
    }

    /**
     * 设置警告图标
     */
    public void setImgRes(@DrawableRes int img) {
        this.imgRes = img;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_not_certification;
    }

    /**
     * Callback for the two buttons; each is invoked after the dialog is dismissed.
     */
    public interface DialogBtnClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

}
