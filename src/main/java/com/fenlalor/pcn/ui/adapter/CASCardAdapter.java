/*
 * Binds draggable desktop cards showing a title and logo, and can append a single card titled
 * "ADD" to its list. The data field points to the same list handed to the base adapter, so
 * appending to it adds a row.
 */
package com.fenlalor.pcn.ui.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class CASCardAdapter extends BaseItemDraggableAdapter<CASDesktopBean, BaseViewHolder> {


    /**
     * Same list reference as the one passed to the base adapter in the constructor.
     */
    private List<CASDesktopBean> data;

    public CASCardAdapter(List<CASDesktopBean> data) {
        super(R.layout.card_item_layout, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CASDesktopBean item) {

        helper.setText(R.id.cardNameTv, item.getTitle());

        helper.setVisible(R.id.cardNameTv, true);
        Glide.with(mContext).load(item.getLogo())
                .apply(GlideUtils.showPlaceHodlerAndErrorPic()).into((ImageView) helper.getView(R.id.cardIconIv));


    }

    /**
     * 添加图标
     */
    public void setDesktopType() {
        // A null or empty list gets no ADD card.
        if (!ObjectUtils.isEmpty(data)) {
            boolean isAdd = false;
            // The scan stops at the first card titled "ADD", so repeated calls add at most one.
            for (CASDesktopBean cardBean : data) {
                if (ObjectUtils.equals(cardBean.getTitle(), "ADD")) {
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) {
                CASDesktopBean casDesktopBean = new CASDesktopBean();
                casDesktopBean.setTitle("ADD");
                // Appended at the end with no notify call, so the caller refreshes the view.
                data.add(data.size(), casDesktopBean);

            }
        }
    }

}
