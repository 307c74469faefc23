/*
 * Holds only the click callback a sign-in popup hands back: the adapter, the clicked item view and
 * its position.
 */
package com.fenlalor.pcn.view.popwindow;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 签到弹窗的回调约定（签到弹窗本身由 NewSigninPopWindow 实现）。
 */
public class SigninPopWindow {

    public interface onSigninClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
