/*
 * Shows each stored account name as a text row. Both the text and the delete icon are registered
 * as child clicks, so the owner's child-click listener chooses between select and remove by view
 * id.
 */
package com.fenlalor.pcn.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;

/**
 * 历史登录账号列表：点账号选中, 点删除图标移除
 */
public class AccountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.textView, item)
                .addOnClickListener(R.id.textView)
                .addOnClickListener(R.id.iv_delete);
    }
}
