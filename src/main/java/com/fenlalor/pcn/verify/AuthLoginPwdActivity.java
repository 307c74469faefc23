/*
 * Asks the user for their login password and hands it back to the calling activity as the
 * "passWord" extra with RESULT_OK. The text can be submitted in two ways, the keyboard's done
 * action or the confirm button, and both require at least 6 characters before returning. A text
 * watcher keeps the button disabled and gray while the field is empty and enables it in the theme
 * color otherwise. Leaving through the title bar calls finish without setting a result.
 */
package com.fenlalor.pcn.verify;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.view.ClearEditText;

public class AuthLoginPwdActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.payEditText)
    ClearEditText mEditText;
    @BindView(R.id.qumi_btn_OK)
    QMUIRoundButton qmuiRoundButton;
    /**
     * Last value read from the field by either submit path; it is re-read each time before being
     * checked.
     */
    private String mPassWord;

    @Override
    public void initView() {

        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 1 closes the screen without setting a result, so the caller
                // receives the default cancelled result.
                if (action == 1) {
                    finish();
                }
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mPassWord = v.getText().toString();
                // Only IME_ACTION_DONE submits; any other editor action just reads the text.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (!TextUtils.isEmpty(mPassWord) && mPassWord.length() >= 6) {
                        Intent intent = new Intent();
                        intent.putExtra("passWord", mPassWord);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showShort("请输入6-16位登录密码");
                    }
                }
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling for that action still runs.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty text enables the button, even fewer than 6 characters, because the
                // length is checked only when the button is clicked.
                if (TextUtils.isEmpty(s)) {
                    qmuiRoundButton.setEnabled(false);
                    qmuiRoundButton.setTextColor(getResources().getColor(R.color.color_gray_bbb));
                    setBgColorForQMUIRB(qmuiRoundButton, R.color.dialog_line_black);
                } else {
                    qmuiRoundButton.setEnabled(true);
                    qmuiRoundButton.setTextColor(getResources().getColor(R.color.bgColor_actionsheet_cancel_nor));
                    setBgColorForQMUIRB(qmuiRoundButton, R.color.color_app_theme);
                }
            }
        });
        qmuiRoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPassWord = mEditText.getText().toString();
                // The minimum length is checked first. For example, "12345" shows the toast and
                // keeps the screen open, while "123456" passes and sets the result before finish.
                if (mPassWord.length() < 6) {
                    ToastUtils.showShort("请输入6-16位登录密码");
                    return;
                }
                if (!TextUtils.isEmpty(mPassWord)) {
                    Intent intent = new Intent();
                    intent.putExtra("passWord", mPassWord);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * 代码中修改QMUIRoundButton颜色方式一
     * 创建QMUIRoundButtonDrawable实体类，然后调用setBgData方法，传入ColorStateList即可
     */
    private void setBgColorForQMUIRB(QMUIRoundButton qmuiRoundButton, int colorId) {
        // The button's background must be a QMUIRoundButtonDrawable for this cast. setBgData with
        // a one-color ColorStateList uses that color in every state.
        QMUIRoundButtonDrawable qmuiRoundButtonDrawable = (QMUIRoundButtonDrawable) qmuiRoundButton.getBackground();
        qmuiRoundButtonDrawable.setBgData(ColorStateList.valueOf(getResources().getColor(colorId)));
    }

    @Override
    public Model createModel() {
        // This screen has no model, presenter or view layer; all of its logic sits in the
        // listeners set up in initView.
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
        return R.layout.activity_login_auth;
    }


}
