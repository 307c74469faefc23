/*
 * Lets the user pick one of three display languages and then restarts the main screen. initData
 * reads the stored language code from MultiLanguageUtil, and initView marks the matching row with
 * a check image. Each row's click handler sets the code, moves the check mark, saves the code
 * through updateLanguage and starts MainActivity in a fresh task. The code 0 means no language has
 * been stored yet, and imageVisibility then falls back to a choice based on string resources.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.language.MultiLanguageUtil;

/**
 * 多语言选择
 */
public class LanguageSelectActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.language_chs_layout)
    RelativeLayout language_chs_layout;
    @BindView(R.id.language_cht_layout)
    RelativeLayout language_cht_layout;
    @BindView(R.id.language_en_layout)
    RelativeLayout language_en_layout;

    @BindView(R.id.image_chs)
    ImageView image_chs;
    @BindView(R.id.image_cht)
    ImageView image_cht;
    @BindView(R.id.image_en)
    ImageView image_en;

    // 1:English 2:简体中文 3:繁體中文
    private int selectedLanguage;

    @Override
    protected void initData() {
        // This value only decides the first check mark; each click handler overwrites it.
        selectedLanguage = MultiLanguageUtil.getInstance()
                                            .getLanguageType();
    }

    @Override
    public void initView() {

        QMUIStatusBarHelper.setStatusBarLightMode(this);

        initTopBar();

        imageVisibility(selectedLanguage);
    }

    /**
     * 初始化标题栏
     */
    private void initTopBar() {
        // Back only finishes this screen and leaves the language unchanged.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01,
                R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitle(getResources().getString(R.string.str_language));
    }

    /**
     * Each row saves its code, updates the check marks, then starts MainActivity with the
     * clear-top, clear-task and new-task flags. This activity itself is not finished here.
     */
    @OnClick(R.id.language_chs_layout)
    public void clickCHS() {
        // The field is set first because imageVisibility and updateLanguage both take the new code
        // from it.
        selectedLanguage = 2;
        imageVisibility(selectedLanguage);
        MultiLanguageUtil.getInstance()
                         .updateLanguage(selectedLanguage);
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they clear every activity
        // already in the task, this one included, so MainActivity starts as the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.language_cht_layout)
    public void clickCHT() {
        // Same sequence as clickCHS, with code 3.
        selectedLanguage = 3;
        imageVisibility(selectedLanguage);
        MultiLanguageUtil.getInstance()
                         .updateLanguage(selectedLanguage);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.language_en_layout)
    public void clickEN() {
        // Same sequence, with code 1.
        selectedLanguage = 1;
        imageVisibility(selectedLanguage);
        MultiLanguageUtil.getInstance()
                         .updateLanguage(selectedLanguage);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * The parameter shadows the field, so a code chosen here for the 0 case changes only the check
     * marks, never selectedLanguage on the activity.
     */
    private void imageVisibility(int selectedLanguage) {
        // 0: 未设置语言
        if (selectedLanguage == 0) {
            // With no stored language, string resources are compared in turn and the first branch
            // that matches picks the code; this first branch picks 2.
            if (getResources().getString(R.string.about_language_chs)
                    .equals(getResources().getString(R.string.about_language_chs))) {
                selectedLanguage = 2;
            } else if (getResources().getString(R.string.about_language_chs)
                    .equals(getResources().getString(R.string.about_language_cht))) {
                selectedLanguage = 3;
            } else if (getResources().getString(R.string.about_language_chs)
                    .equals(getResources().getString(R.string.about_language_en))) {
                selectedLanguage = 1;
            }
        }

        // Codes 2, 3 and 1 each show exactly one check mark. Any other value, such as 4 or -1,
        // falls to the last branch and marks simplified Chinese.
        if (selectedLanguage == 2) {
            image_chs.setVisibility(View.VISIBLE);
            image_cht.setVisibility(View.GONE);
            image_en.setVisibility(View.GONE);
        } else if (selectedLanguage == 3) {
            image_chs.setVisibility(View.GONE);
            image_cht.setVisibility(View.VISIBLE);
            image_en.setVisibility(View.GONE);
        } else if (selectedLanguage == 1) {
            image_chs.setVisibility(View.GONE);
            image_cht.setVisibility(View.GONE);
            image_en.setVisibility(View.VISIBLE);
        } else {
            image_chs.setVisibility(View.VISIBLE);
            image_cht.setVisibility(View.GONE);
            image_en.setVisibility(View.GONE);
        }
    }

    /**
     * No model, presenter or view layer is used on this screen.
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

    @Override
    public int getContentView() {
        return R.layout.actvity_language_layout;
    }
}
