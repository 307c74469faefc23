/*
 * Base fragment for MVP fragments: onCreateView inflates the layout, binds the views, attaches the
 * presenter and calls initData then initView, and onDestroy detaches the presenter. Three flags
 * control the lazy load: view ready, visible, and data loaded. onActivityCreated and
 * setUserVisibleHint both lead into prepareFetchData, which loads once per view. It also shows the
 * shared loading dialog and simple alert dialogs on its host activity.
 */
package com.fenlalor.pcn.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/**
 * Base of the fragments of the running version. Besides the MVP wiring it loads lazily: lazyLoad
 * runs once the view exists and the fragment is visible to the user (pager tabs), unless the data
 * is already loaded; everySwitchFragmentShow runs each time the fragment becomes visible and
 * onInvisible each time it is hidden.
 */
public abstract class BaseFragment<M extends Model, V extends BaseView, P extends BasePresenter> extends Fragment implements BaseView {
    protected Context mContext;
    protected P presenter;
    /**
     * Protected so a subclass can clear it to force a reload at the next visible moment;
     * onDestroyView clears it as well.
     */
    protected boolean isDataInitiated;
    private boolean isViewInitiated;
    private boolean isVisibleToUser;
    private QMUITipDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(createModel(), createView());
        }
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view counts as ready only here, once the host activity exists.
        isViewInitiated = true;
        // Outside a pager the hint is true by default, so such a fragment loads at once; a pager
        // tab that is not current has it false and waits.
        if (getUserVisibleHint()) {
            isVisibleToUser = true;
        }
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pagers may call this before the view exists: the first tab gets true early,
        // prepareFetchData does nothing, and the load happens later in onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            prepareFetchData();
            // For a tab first shown after its view exists, the first visit runs lazyLoad then
            // everySwitchFragmentShow, and later visits run only everySwitchFragmentShow.
            if (isViewInitiated) {
                everySwitchFragmentShow();
            }
        } else if (isViewInitiated) {
            onInvisible();
        }
    }

    private void prepareFetchData() {
        // All three flags are checked, so lazyLoad runs at most once per view.
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            // The flag is set before lazyLoad, so a nested call cannot start a second load.
            isDataInitiated = true;
            lazyLoad();
        }
    }

    protected abstract int getContentLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    public abstract M createModel();

    public abstract V createView();

    public abstract P createPresenter();

    protected void lazyLoad() {
    }

    protected void everySwitchFragmentShow() {
    }

    protected void onInvisible() {
    }

    public Activity getAppActivity() {
        return getActivity();
    }

    /**
     * 关闭所在的界面
     */
    public void finish() {
        // Requires the fragment to be attached, since getActivity is null otherwise.
        getActivity().finish();
    }

    public View getEmptyView(int imageRes, String text) {
        // Builds the same empty view as the activity base, with the host activity as context.
        return BaseActivity.emptyView(getActivity(), imageRes, text);
    }

    @Override
    public void showLoading() {
        // Built once with the host activity and reused on later calls.
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(getActivity())
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void finishRefresh() {
    }

    /**
     * 两个按钮的提示框，取消文字为空时只有确定按钮
     */
    public void showTwoButtonDialog(String message, String negativeText, String positiveText, final BaseActivity.TwoBtnDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(positiveText, (dialog, which) -> listener.onPositive());
        // A null or empty negative text leaves only the positive button.
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, (dialog, which) -> listener.onNegative());
        }
        builder.show();
    }

    public void showTipSingleButtonDialog(String message, final BaseActivity.TipDialogConfirmListener listener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirm())
                .show();
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        // Resetting both flags makes a recreated view, such as a pager tab rebuilt after leaving
        // the offscreen range, load its data again.
        isViewInitiated = false;
        isDataInitiated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaching happens only when the fragment itself is destroyed, not when its view is.
            presenter.detach();
        }
        super.onDestroy();
    }
}
