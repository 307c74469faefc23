/*
 * Lists system websites in item_add_url rows through AddURLAdapter.bindRow, with the address as
 * the second line and isaddmydesktop as the added flag. Only the add button is clickable. Its
 * clicks go to EditCardListener with the clicked view, the adapter position at click time and the
 * bean, and they are dropped while no listener is set.
 */
package com.fenlalor.pcn.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;

import java.util.List;

/**
 * 系统网址列表, 点"添加"交给 EditCardListener
 */
public class AddWebSiteAdapter extends BaseQuickAdapter<WebSiteInfoSystemBean, BaseViewHolder> {

    private EditCardListener mListener;

    public AddWebSiteAdapter(List<WebSiteInfoSystemBean> data) {
        super(R.layout.item_add_url, data);
    }

    public void setAddCardListener(EditCardListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, WebSiteInfoSystemBean item) {
        AddURLAdapter.bindRow(helper, item.getIconurl(), item.getTitle(), item.getAddress(), item.isIsaddmydesktop());
        helper.getView(R.id.addUrlTv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.editCard(v, helper.getAdapterPosition(), item);
            }
        });
    }

    public interface EditCardListener {
        void editCard(View view, int position, WebSiteInfoSystemBean item);
    }
}
