/*
 * Shows a result screen with an image, a headline, detail text, an optional confirm button and a
 * top bar with back and close buttons. getInstance packs six values into the arguments bundle, and
 * initData reads them back into fields. initView must run after initData, because it pushes those
 * fields into the bound views. The confirm button and the close button both go through
 * operationClose, which finishes the screen and runs extra cleanup for type 2. The model, view and
 * presenter factories all return null.
 */
package com.fenlalor.pcn.ui.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;


public class OperationSuccessfullyFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.successfullyIv)
    ImageView successfullyIv;
    @BindView(R.id.successfullyTv)
    TextView successfullyTv;
    @BindView(R.id.detailTv)
    TextView detailTv;
    @BindView(R.id.rogerBtn)
    Button rogerBtn;


    /**
     * Bundle keys shared by getInstance and initData, so renaming one side leaves the matching
     * field at its default.
     */
    public static final String B_IMG_RES = "imgRes";
    public static final String B_EXPLAIN = "explain";
    public static final String B_DETAIL = "detail";
    public static final String B_BTNTXT = "btnTxt";
    public static final String B_TITLE = "title";
    public static final String B_TYPE = "type";
    /**
     * Only the value 2 changes behaviour, in operationClose; any other value just finishes the
     * screen.
     */
    private int mType;
    private int imgRes;
    private String explain;
    private String detail;
    private String btnTxt;
    private String mTitle;

    @Override
    public void finishRefresh() {

    }

    /**
     * Use this factory instead of the constructor so the values travel in the arguments bundle.
     * For example, passing type 2 together with an empty btnTxt gives a screen with no confirm
     * button whose close button runs the type-2 cleanup.
     */
    public static OperationSuccessfullyFragment getInstance(@DrawableRes int imgRes, String explain, String detail, String btnTxt,
                                                            String title, int type) {
        OperationSuccessfullyFragment mOperationSuccessfullyFragment = new OperationSuccessfullyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(B_IMG_RES, imgRes);
        bundle.putString(B_EXPLAIN, explain);
        bundle.putString(B_DETAIL, detail);
        bundle.putString(B_BTNTXT, btnTxt);
        bundle.putString(B_TITLE, title);
        bundle.putInt(B_TYPE, type);
        mOperationSuccessfullyFragment.setArguments(bundle);

        return mOperationSuccessfullyFragment;
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_operation_successfully;
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        // With no arguments every field keeps its Java default: imgRes and mType are 0 and the
        // strings are null.
        if (!ObjectUtils.isEmpty(argument)) {
            // Missing keys fall back to 0 for the image and the type and to empty strings for the
            // texts. A missing type is therefore 0, which skips the type-2 cleanup.
            imgRes = argument.getInt(B_IMG_RES, 0);
            explain = argument.getString(B_EXPLAIN, "");
            detail = argument.getString(B_DETAIL, "");
            btnTxt = argument.getString(B_BTNTXT, "");
            mTitle = argument.getString(B_TITLE, "");
            mType = argument.getInt(B_TYPE);
        }
    }

    @Override
    protected void initView(View view) {
        initTopBar();
        successfullyIv.setImageResource(imgRes);
        successfullyTv.setText(explain);
        detailTv.setText(detail);
        // A null or empty button text hides the confirm button entirely instead of showing a blank
        // one.
        if (ObjectUtils.isEmpty(btnTxt)) {
            rogerBtn.setVisibility(View.GONE);
        } else {
            rogerBtn.setText(btnTxt);
        }
    }

    private void initTopBar() {
        // The back button only finishes the screen. Unlike the close and confirm buttons, it skips
        // the type-2 cleanup.
        mTopBar.addLeftImageButton(R.mipmap.icon_back_01, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        mTopBar.setTitle(mTitle);
        // The close button shares operationClose with the confirm button, so both end the flow the
        // same way.
        Button closeButton = mTopBar.addRightTextButton(R.string.str_close, R.id.topbar_right_change_button);
        closeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.blueColor));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operationClose(mType);
            }
        });
    }

    @OnClick(R.id.rogerBtn)
    public void onViewClicked() {
        operationClose(mType);
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes that field.
     */
    private void operationClose(int mType) {
        finish();
        // For type 2, SecurityCenterActivity is also removed if it is on the stack, and
        // AppDataUtils.clearInfo runs with the host activity, null and false. Every other type
        // only finishes the screen.
        if (mType == 2) {

            // The stack check runs first, so the finish call is made only when that activity is
            // actually present.
            if (ActivityUtils.isActivityExistsInStack(SecurityCenterActivity.class)) {
                ActivityUtils.finishActivity(SecurityCenterActivity.class);
            }
            AppDataUtils.clearInfo(getActivity(), null, false);
        }
    }
}
