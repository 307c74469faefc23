/*
 * Renders CAS programs in the shared item_add_url row through AddURLAdapter.bindRow, with the
 * introduction as the second line and isaddhome equal to 1 as added. The add button is registered
 * as a child click, so the owner handles it through the adapter's child-click listener.
 */
package com.fenlalor.pcn.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;

import java.util.List;

/**
 * 可添加的 CAS 程序列表, "添加"按钮作为子控件点击交给调用方
 */
public class AddCasAdapter extends BaseQuickAdapter<CASDesktopBean, BaseViewHolder> {

    public AddCasAdapter(List<CASDesktopBean> data, Context context) {
        super(R.layout.item_add_url, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CASDesktopBean item) {
        AddURLAdapter.bindRow(helper, item.getLogo(), item.getTitle(), item.getIntroduction(), item.getIsaddhome() == 1);
        helper.addOnClickListener(R.id.addUrlTv);
    }
}
