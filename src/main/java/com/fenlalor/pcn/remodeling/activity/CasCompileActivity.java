/*
 * Shows CAS entries in an editable five-column grid and deletes an entry on the server when its
 * delete icon is tapped. The list comes from the launching intent with its last element removed. A
 * delete request runs through NetWorkManager, and on a successful reply the entry with that id is
 * removed from the list and the grid. Cancel, the finish button and back all set RESULT_OK and
 * close the screen. The screen uses no model, presenter or MVP view.
 */
package com.fenlalor.pcn.remodeling.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.CasCompileAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

public class CasCompileActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.itemRecyclerView)
    RecyclerView itemRecyclerView;


    private CasCompileAdapter mDesktopCompileAdapter;
    /**
     * Number of grid columns.
     */
    private int spanCount = 5;
    //待编辑数据集
    private ArrayList<CASDesktopBean> casDesktopBeanList;
    /**
     * Extra key for the parcelable list to edit.
     */
    public static final String DATA_LIST = "dataList";
    private int mPosition;


    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (!ObjectUtils.isEmpty(extras)) {
            // When extras are present, the list must be non-null and hold at least one element,
            // because its last index is removed right away.
            casDesktopBeanList = extras.getParcelableArrayList(DATA_LIST);
            //去掉集合中的最后一项
            casDesktopBeanList.remove(casDesktopBeanList.size() - 1);
        }
    }

    @Override
    public void initView() {
        //标题栏背景白色，字体黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //设置标题
        mTopBar.setTitle(getString(R.string.str_group_edit));
        //设置右边文字和按钮
        mTopBar.addRightTextButton(R.string.str_cancel, -1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        initDesktopCompile();
    }

    private void initDesktopCompile() {
        itemRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        mDesktopCompileAdapter = new CasCompileAdapter(casDesktopBeanList);
        itemRecyclerView.setAdapter(mDesktopCompileAdapter);
        // Edit mode is on from the start; there is no view mode on this screen.
        mDesktopCompileAdapter.startEditMode(true);
        mDesktopCompileAdapter.setOnItemChildClickListener(this);
    }


    @OnClick(R.id.finishBtn)
    public void onViewClicked(View view) {

        // Only the finish button is bound to this handler.
        switch (view.getId()) {
            //点击完成解除设置状态
            case R.id.finishBtn:
                finishSelf();
                break;

        }
    }


    public void onBackPressed() {
        // The result is set before super finishes; finishSelf then sets the same result and
        // finishes again.
        setResult(RESULT_OK);
        super.onBackPressed();
        finishSelf();
    }

    private void finishSelf() {
        setResult(RESULT_OK);
        finish();
    }


    /**
     * 删除 CAS
     */
    private void deleteCas(Context context, final int id, boolean needToast) {

        // Replies are observed on the main thread, so the list and adapter are changed on the UI
        // thread. The entry is found again by id rather than by the clicked position, since the
        // list may have changed before the reply arrives.
        NetWorkManager.getRequest().
                deleteCas(id).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, needToast) {
                            @Override
                            public void onSuccess(BaseResponse data) {
                                // When the reply is not a success, nothing changes locally.
                                if (data.isSuccess()) {
                                    for (int i = 0; i < casDesktopBeanList.size(); i++) {
                                        if (casDesktopBeanList.get(i).getId() == id) {
                                            casDesktopBeanList.remove(i);
                                            // For example, deleting the entry at index 3 removes
                                            // only that row from the grid, with an animation.
                                            mDesktopCompileAdapter.notifyItemRemoved(i);
                                            break;
                                        }
                                    }

                                }

                            }
                        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;


        // The clicked position indexes casDesktopBeanList, the same list the adapter shows.
        CASDesktopBean casDesktopBean = casDesktopBeanList.get(mPosition);

        // Only the delete icon acts; other child views are ignored.
        if (view.getId() == R.id.delIconIv) {
            //请求接口
            deleteCas(this, casDesktopBean.getId(), true);


        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_cas_compile;
    }

    @Override
    public Model createModel() {
        // This screen uses no MVP parts, so createModel, createPresenter and createView all return
        // null.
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
