/*
 * Lists the devices bound to the account and lets the user remove one. initData requests the bound
 * device list through the VerifyModel singleton, and the result refills the shared mData list
 * behind the adapter. Tapping a row's delete view records the row in mPosition and sends a remove
 * request with that device's id. A positive result then removes that row from the adapter.
 */
package com.fenlalor.pcn.ui.activity;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.DeviceBean;
import com.fenlalor.pcn.mvp.callback.VerifyCallBack;
import com.fenlalor.pcn.mvp.model.VerifyModel;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.ui.adapter.SecurityDeviceAdapter;
import com.fenlalor.pcn.verify.params.VerifyParams;

import java.util.ArrayList;
import java.util.List;

public class SecurityDeviceManageActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter is given this same list instance, so the list is changed in place and never
     * reassigned.
     */
    private List<DeviceBean.DataBean> mData = new ArrayList<>();

    private SecurityDeviceAdapter mAdapter;

    /**
     * Position of the last tapped item; the delete callback reads it later to decide which row to
     * remove.
     */
    private int mPosition;

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_security_device;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        getDeviceList();
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initView() {
        titleBar.getLeftTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // Title-bar action 1 closes the screen; other actions are ignored.
        titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });

        mAdapter = new SecurityDeviceAdapter(mData);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the id check, so a click on any child view updates it.
                mPosition = position;
                if (view.getId() == R.id.tv_delete) {
                    // Takes the device id from mData at the tapped position.
                    deleteDevice(mData.get(position).getDeviceid());
                }
            }
        });

    }

    private void getDeviceList() {
        VerifyModel.getInstance().getBindDeviceModelList(this, true, new VerifyCallBack() {
            @Override
            public void onSuccess(Object object) {
                DeviceBean data = (DeviceBean) object;
                List<DeviceBean.DataBean> list = data.getData();
                // Clearing before the refill makes a repeated fetch replace the list rather than
                // append to it.
                mData.clear();
                if (ObjectUtils.isNotEmpty(list)) {
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void deleteDevice(String deviceId) {
        VerifyModel.getInstance().removeDevice(this, VerifyParams.deleteDeviceParams(deviceId), true, new VerifyCallBack() {
            @Override
            public void onSuccess(Object object) {
                BaseResponse result = (BaseResponse) object;
                // Only a result above zero removes the row; the server message is shown as a toast
                // in either case.
                if (result.getResult() > 0) {
                    mAdapter.remove(mPosition);
                }
                ToastUtils.showShort(result.getMessage());
            }

            @Override
            public void onFailure(String message) {
                // On failure only the message is shown, and the list is left unchanged.
                ToastUtils.showShort(message);
            }
        });
    }
}
