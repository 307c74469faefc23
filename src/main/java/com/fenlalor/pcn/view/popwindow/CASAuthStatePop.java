/*
 * Dialog that shows an authentication-state message and a back icon. The last two characters of
 * the message act as a blue link without underline that reports a complaint tap. Both events go to
 * one listener set through setListener. Without that listener, the back icon neither dismisses nor
 * reports, and link taps are ignored.
 */
package com.fenlalor.pcn.view.popwindow;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.view.dialog.BaseDialog;
import com.fenlalor.pcn.view.dialog.ViewHolder;

public class CASAuthStatePop extends BaseDialog implements View.OnClickListener{

    private OnCasAuthStateClickListener mListener;

    private SpannableString getClickableSpan() {
        //设置点击事件
        View.OnClickListener clickListener = new View.OnClickListener() {
            // Reads the dialog's mListener at tap time, so a listener set after the dialog is
            // shown still receives complaint taps.
            @Override
            public void onClick(View widget) {
                if(mListener != null){
                    mListener.onClickComplaint();
                }
            }
        };

        String clickTitle = mContext.getString(R.string.web_cas_auth_state);
        SpannableString spannableString = new SpannableString(clickTitle);
        // The link covers the last two characters: for a 12-character string, both spans run from
        // 10 to 12. A string shorter than two characters makes setSpan throw.
        int index = clickTitle.length();
        spannableString.setSpan(new Clickable(clickListener), index-2, index,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0079FF"));
        spannableString.setSpan(colorSpan, index-2, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Adapts a plain click listener to a ClickableSpan. Its own mListener field hides the dialog's
     * field of the same name.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {//设置超链接的颜色
            // Uses the paint's link colour and removes the default underline. The
            // ForegroundColorSpan also colours the same range.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.pop_cas_auth_state_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        holder.setOnClickListener(R.id.iv_back,this);
        TextView tv_state = holder.getView(R.id.tv_state);
        tv_state.setText(getClickableSpan());
        // LinkMovementMethod routes touches on the text to the ClickableSpan; without it, the link
        // would not respond.
        tv_state.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View view) {
        if(mListener == null){
            return;
        }
        switch (view.getId()){
            case R.id.iv_back:
                dismiss();
                mListener.onClickBack();
                break;
        }
    }

    public void setListener(OnCasAuthStateClickListener listener){
        this.mListener = listener;
    }
    public interface OnCasAuthStateClickListener{
        void onClickBack();
        void onClickComplaint();
    }
}
