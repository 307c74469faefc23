/*
 * Collects a payment password through an on-screen number keyboard and returns it to the caller as
 * the "passWord" extra with RESULT_OK. Each key tap is fed into the PayEditText, which calls back
 * once input is complete. That callback sets the result and closes the screen.
 */
package com.fenlalor.pcn.verify;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import com.lorbeto.numberkeyboard.widget.PayEditText;

public class AuthPayPwdActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.payEditText)
    PayEditText mPayEditText;
    @BindView(R.id.keyboardView)
    Keyboard mKeyboard;

    @Override
    public void initView() {

        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 1 closes the screen without a result.
                if (action == 1) {
                    finish();
                }
            }
        });

        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Position 9 closes the screen without a result; any position other than 9 and 11
                // appends that key's value to the field.
                if (position == 11) {
                    /* 这里用来回退删除 */
                    mPayEditText.remove();
                } else if (position == 9) {
                    finish();
                } else {
                    mPayEditText.add(value);
                }
            }
        });

        mPayEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                //在activityOK返回
                Intent intent = new Intent();
                intent.putExtra("passWord", password);
                // The result is set before finish so the caller's onActivityResult receives the
                // password.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_auth;
    }
}
