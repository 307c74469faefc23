/*
 * Shows each payment method as one text row holding its type name, in a layout chosen by the
 * caller.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.PayMethodBean;

import java.util.List;

public class PayMethodAdapter extends BaseQuickAdapter<PayMethodBean, BaseViewHolder> {
    public PayMethodAdapter(int layoutResId, @Nullable List<PayMethodBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMethodBean item) {
        helper.setText(R.id.tv_item_paymethod_child_name, item.getTypename());
    }
}
