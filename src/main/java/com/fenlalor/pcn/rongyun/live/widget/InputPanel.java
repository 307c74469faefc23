/*
 * Builds its row in code: a danmaku checkbox, an edit box that takes all spare width and a send
 * button. A send click hands the checkbox state and the raw text to the single listener, then
 * empties the box. showKeyboard and onBackAction move focus and the soft keyboard into and out of
 * the edit box, and the host uses onBackAction's result to decide whether it consumed the back
 * press.
 */
package com.fenlalor.pcn.rongyun.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 直播间输入栏：弹幕开关、输入框和发送按钮。发送非空内容后清空输入框。
 */
public class InputPanel extends LinearLayout {

    private final EditText mEditText;
    private final CheckBox mDanmaku;
    private InputPanelListener mListener;

    public InputPanel(Context context) {
        this(context, null);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mDanmaku = new CheckBox(context);
        mDanmaku.setText("弹幕");
        addView(mDanmaku);
        mEditText = new EditText(context);
        mEditText.setHint("说点什么...");
        // Width 0 with weight 1 stretches the edit box between the checkbox and the button.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = mEditText.getText().toString();
            // Whitespace-only input is rejected, but the untrimmed text is what is sent; with no
            // listener set the click does nothing and the text stays in the box.
            if (!TextUtils.isEmpty(text.trim()) && mListener != null) {
                mListener.onSendClick(mDanmaku.isChecked(), text);
                // Cleared only after the listener returns, so a listener that throws leaves the
                // text in place.
                mEditText.setText("");
            }
        });
        addView(send);
    }

    public void setPanelListener(InputPanelListener listener) {
        mListener = listener;
    }

    public void showKeyboard() {
        // Focus goes to the edit box first so the soft keyboard attaches to it.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 返回键：输入框有焦点时收起键盘并返回 true，否则返回 false
     */
    public boolean onBackAction() {
        // A hidden panel never consumes the back press, even if its edit box still holds focus.
        if (getVisibility() == VISIBLE && mEditText.hasFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            }
            // Dropping focus makes the next back press fall through with false.
            mEditText.clearFocus();
            return true;
        }
        return false;
    }

    public interface InputPanelListener {
        void onSendClick(boolean isDanmaku, String text);
    }
}
