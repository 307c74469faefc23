/*
 * Support-library fragment base that keeps its host as an Activity from attach onward.
 */
package com.fenlalor.pcn.application;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 旧版 Fragment 的基类：mActivity 是所在的界面。
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes an Activity host; mActivity is null before attach.
        mActivity = (Activity) context;
    }
}
