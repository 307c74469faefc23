/*
 * Hosts a fragment chosen by the name stored under BUNDLE_KEY_1 in the launch extras, and passes
 * the whole extras bundle on to it. actionStart launches it either plainly or for a result.
 * initData reads the bundle, and initView picks the fragment and adds it into frag_container. Both
 * switch branches build AddCardFragment, so that fragment is shown whatever name is supplied.
 */
package com.fenlalor.pcn.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.ui.fragment.AddCardFragment;

/**
 * 工厂模式产生的Activity
 */
public class FactoryActivity extends BaseActivity {

    public static final String BUNDLE_KEY_1 = "activityName";
    private String activityName = "";
    private int imgRes;
    private String title;
    private String explain;
    private String detail;
    private String btnTxt;
    private String type;
    private static Object data;
    private BaseFragment fragment;
    private Bundle bundle;


    @Override
    protected void initData() {
        // The launch intent must carry extras with a non-null name under BUNDLE_KEY_1, because
        // initView calls hashCode on it.
        bundle = getIntent().getExtras();
        activityName = bundle.getString(BUNDLE_KEY_1);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        int i = -1;
        // Matches the name by hash first and confirms with equals. A hash match with a different
        // name falls through to default and leaves i at -1.
        switch (activityName.hashCode()) {
            case -107328351:
                if (activityName.equals("AddCardFragment")) {
                    i = 0;
                    break;
                }
            default:
                break;
        }
        switch (i) {
            case 0:
                // The fragment receives the same bundle, including the activityName entry.
                fragment = AddCardFragment.getInstance(bundle);
                break;
            default:
                fragment = AddCardFragment.getInstance(bundle);
                break;
        }
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frag_container);
    }

    /**
     * Stores t in the static data field before launching, and starts for a result so requestCode
     * comes back to the calling activity.
     */
    public static void actionStart(Activity activity, Bundle bundle, int requestCode, Object t) {
        data = t;
        Intent intent = new Intent(activity, FactoryActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Runs the base handling first, then only logs both codes under one tag.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag("onActivityResult==", "requestCode = " + requestCode);
        LogUtils.dTag("onActivityResult==", "resultCode = " + resultCode);
    }

    public static void actionStart(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, FactoryActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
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
        return R.layout.fragment_container;
    }
}
