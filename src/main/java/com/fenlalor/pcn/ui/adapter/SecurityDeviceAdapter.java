/*
 * Binds each device record to a row showing its model and bind time, and registers the delete text
 * as a child click target so the hosting screen's item-child click listener can handle removal of
 * that row.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DeviceBean;

import java.util.List;

public class SecurityDeviceAdapter extends BaseQuickAdapter<DeviceBean.DataBean, BaseViewHolder> {
    public SecurityDeviceAdapter(@Nullable List<DeviceBean.DataBean> data) {
        super(R.layout.item_security_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.DataBean item) {
        helper.setText(R.id.tv_deviceModel, item.getDevicemodel());
        helper.setText(R.id.tv_bindTime, item.getBindtime());
        helper.addOnClickListener(R.id.tv_delete);
    }
}
