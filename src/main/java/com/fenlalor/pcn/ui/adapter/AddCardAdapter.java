/*
 * Renders CAS cards with a logo, a title and an add button whose label and enabled state follow
 * isaddhome. All clicks go through one listener: the add button reports its position and item, and
 * the whole card reports only the item. setData lets the caller replace one bean, for example
 * after adding it, and refreshes only that row.
 */
package com.fenlalor.pcn.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

/**
 * CAS 卡片网格：图标、名称和"添加"按钮(已加到首页时显示"已添加")
 */
public class AddCardAdapter extends BaseQuickAdapter<CASDesktopBean, BaseViewHolder> {

    private OnAddCardClickListener mListener;

    public AddCardAdapter(List<CASDesktopBean> data) {
        super(R.layout.item_add_card, data);
    }

    public void setOnAddCardClickListener(OnAddCardClickListener listener) {
        mListener = listener;
    }

    /** 替换第 index 条数据并刷新该条(BaseQuickAdapter 2.x 的 setData) */
    public void setData(int index, CASDesktopBean data) {
        getData().set(index, data);
        // The header count is added because adapter positions include header rows. For example,
        // index 2 with one header refreshes position 3.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, CASDesktopBean item) {
        Glide.with(mContext).load(item.getLogo()).apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into((ImageView) helper.getView(R.id.cardIconIv));
        helper.setText(R.id.cardNameTv, item.getTitle());
        // Only the value 1 counts as added. Any other value shows 添加 and leaves the button
        // enabled.
        boolean added = item.getIsaddhome() == 1;
        TextView addTv = helper.getView(R.id.addCardTv);
        addTv.setText(added ? "已添加" : "添加");
        addTv.setEnabled(!added);
        addTv.setOnClickListener(v -> {
            if (mListener != null) {
                // The position is read at click time rather than bind time, so it stays correct
                // after rows move. While the row is being removed it can be
                // RecyclerView.NO_POSITION.
                mListener.onAddCardClick(helper.getAdapterPosition(), item);
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onCardClick(item);
            }
        });
    }

    public interface OnAddCardClickListener {
        void onAddCardClick(int position, CASDesktopBean casDesktopBean);

        void onCardClick(CASDesktopBean casDesktopBean);
    }
}
