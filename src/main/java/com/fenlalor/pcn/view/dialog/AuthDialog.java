/*
 * A two-button dialog with a checkbox that suppresses it for the rest of the day: ticking the box
 * stores today's date under "re_auth_date" in the "config" preferences, and unticking it stores an
 * empty string. Callers check needShow before showing, and it compares that stored date with
 * today's. Either button closes the dialog and then calls the matching DialogBtnClickListener
 * method.
 */
package com.fenlalor.pcn.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthDialog extends BaseDialog implements View.OnClickListener {
    private DialogBtnClickListener mBtnClickListener;

    @Override
    public int setUpLayoutId() {
        return R.layout.layout_auth_dialog;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        holder.setOnClickListener(R.id.tv_cancel, this);
        holder.setOnClickListener(R.id.tv_complete, this);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The date has day precision and uses the default locale and time zone, so it
                    // equals needShow's string for the whole calendar day.
                    SimpleDateFormat format = new SimpleDateFormat( "yyyy年MM月dd日");
                    String date = format.format(new Date(System.currentTimeMillis()));
                    SPUtils.getInstance("config").put("re_auth_date",date);
                }else{
                    SPUtils.getInstance("config").put("re_auth_date","");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The dialog closes for any clicked id, before the listener is called.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (null != mBtnClickListener) {
                    mBtnClickListener.onLeftClick();
                }
                break;
            case R.id.tv_complete:
                if (null != mBtnClickListener) {
                    mBtnClickListener.onRightClick();
                }
                break;
            default:
                break;
        }

    }

    public void setBtnClickListener(DialogBtnClickListener listener) {
        mBtnClickListener = listener;
    }


    /**
     * True when nothing is stored or the stored date differs from today. If the box was ticked
     * today it returns false; the next day the strings differ and it returns true again.
     */
    public boolean needShow(){
        SimpleDateFormat format = new SimpleDateFormat( "yyyy年MM月dd日");
        String nowDate = format.format(new Date(System.currentTimeMillis()));

        String reAuthDate = SPUtils.getInstance("config").getString("re_auth_date");
        if (TextUtils.isEmpty(reAuthDate)){
            return true;
        }else{
            if (nowDate.equals(reAuthDate)){
                return false;
            }else{
                return true;
            }
        }
    }
}
