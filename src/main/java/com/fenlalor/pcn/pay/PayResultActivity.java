/*
 * Result screen opened with an int type: actionStart puts it in the extras, initData reads it with
 * -1 as the default, and initView switches the heading and icon to the failure look only for type
 * 1, leaving them unchanged otherwise. The title bar's buttonType 2 closes the screen without
 * setting a result.
 */
package com.fenlalor.pcn.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;

public class PayResultActivity extends BaseActivity {
    public static final String INTENT_TYPE = "type";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivResult)
    ImageView ivResult;
    @BindView(R.id.tv_payResult)
    TextView tvPayResult;
    @BindView(R.id.tv_payDes)
    TextView tvPayDes;
    @BindView(R.id.tv_return)
    TextView tvReturn;


    /**
     * Stays -1 when the extras carry no type, which keeps the non-failure look.
     */
    private int mType = -1;

    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, PayResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_TYPE, type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // actionStart always puts the type, so on that path the extras are present.
        mType = extras.getInt(INTENT_TYPE, -1);
    }


    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClicked(View v, int buttonType, String title) {
                // Only buttonType 2 reacts; other title bar buttons do nothing.
                if (buttonType == 2) {
                    finish();
                }
            }
        });
        if (mType == 1) {
            tvPayResult.setText(getString(R.string.pay_fail));
            ivResult.setImageResource(R.mipmap.ic_notice);
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_pay_result;
    }

    /**
     * No MVP model, presenter or view is used for this screen.
     */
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
}
