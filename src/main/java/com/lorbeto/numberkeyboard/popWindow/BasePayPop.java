/*
 * Base for full-screen, focusable payment popups. The constructor inflates the subclass's layout,
 * hands it to initView and then sets up the window, so subclasses override getLayoutResource and
 * initView and call super.initView to wire the shared keyboard and password field. Keys edit the
 * field, and a complete password sets isInputFinished and reaches the listener. dismiss reads that
 * flag to decide whether to report onCancel, then clears it.
 */
package com.lorbeto.numberkeyboard.popWindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lorbeto.numberkeyboard.R;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

/**
 * 支付弹窗基类
 */
public abstract class BasePayPop extends PopupWindow {
    protected Context mContext;
    protected Keyboard mKeyboard;
    protected PayEditText mPayEditText;

    protected boolean isInputFinished;

    /**
     * getLayoutResource and initView are called here, before subclass fields are initialized, so
     * they must not rely on subclass field initializers.
     */
    public BasePayPop(Context context) {
        super(context);
        mContext = context;
        View view = View.inflate(context, getLayoutResource(), null);
        setContentView(view);
        initView(view);
        initPop();
    }

    protected abstract int getLayoutResource();

    private void initPop() {
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
    }


    public PayEnterPassWordListener mListener;
    public interface PayEnterPassWordListener {
        //密码输入完毕
        void onInputFinished(String payPassWord);
        //指纹输入成功
        void fingerprintOnSuccess();
        //关闭弹窗
        void onCancel();
    }


    /**
     * 设置监听
     */
    public void setOnPayListener(PayEnterPassWordListener listener) {
        mListener = listener;
    }

    protected void initView(View view) {
        mKeyboard = view.findViewById(R.id.keyboardView);
        mPayEditText = view.findViewById(R.id.payEditText);

        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Key 11 deletes the last entry and key 9 closes; any other position appends its
                // value, e.g. position 3 adds that key's value.
                if (position == 11) {
                    mPayEditText.remove();
                } else if (position == 9) {
                    // Read before dismiss because dismiss clears the flag; after a finished input
                    // dismiss itself stays silent, so onCancel is sent here instead.
                    boolean finished = isInputFinished;
                    dismiss();
                    if (finished && mListener != null) {
                        mListener.onCancel();
                    }
                } else {
                    mPayEditText.add(value);
                }
            }
        });

        mPayEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                isInputFinished = true;
                if (mListener != null) {
                    mListener.onInputFinished(psw);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // onCancel fires only when a showing popup closes before a password or a fingerprint
        // completed. The flag is cleared so the next showing starts unfinished.
        boolean showing = isShowing();
        super.dismiss();
        if (mListener != null) {
            if (showing && !isInputFinished) {
                mListener.onCancel();
            }
        }
        isInputFinished = false;
    }
}
