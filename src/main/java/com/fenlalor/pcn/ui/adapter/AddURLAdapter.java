/*
 * Lists addable items of either kind in item_add_url rows. The type string given at construction
 * decides once whether each item is read as a CASDesktopBean or as a WebSiteInfoSystemBean.
 * convert takes the logo, title, second line and added state from the matching bean and hands them
 * to bindRow, which AddCasAdapter and AddWebSiteAdapter also use for the same layout. Clicks on
 * the row and on the add button both go to one editCardListener along with the clicked view, so
 * the listener can tell them apart by id.
 */
package com.fenlalor.pcn.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

/**
 * 可添加的网址/CAS 列表。type 为 "CASDesktop" 时条目是 CASDesktopBean, 否则是 WebSiteInfoSystemBean。
 * 点条目或"添加"按钮都交给 editCardListener
 */
public class AddURLAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Fixed for the adapter's life. The list must hold only the bean type that matches it,
     * otherwise the casts in convert throw ClassCastException.
     */
    private final boolean isCas;
    private editCardListener mListener;

    public AddURLAdapter(List<T> data, String type) {
        super(R.layout.item_add_url, data);
        isCas = "CASDesktop".equals(type);
    }

    public void setAddCardListener(editCardListener listener) {
        mListener = listener;
    }

    /** 替换第 index 条数据并刷新该条(BaseQuickAdapter 2.x 的 setData) */
    public void setData(int index, T data) {
        getData().set(index, data);
        // The header count is added because adapter positions include header rows. For example,
        // index 0 with one header refreshes position 1.
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        String logo;
        String title;
        String intro;
        boolean added;
        if (isCas) {
            CASDesktopBean bean = (CASDesktopBean) item;
            logo = bean.getLogo();
            title = bean.getTitle();
            intro = bean.getIntroduction();
            added = bean.getIsaddhome() == 1;
        } else {
            WebSiteInfoSystemBean bean = (WebSiteInfoSystemBean) item;
            logo = bean.getIconurl();
            title = bean.getTitle();
            // Websites show their address as the second line, while CAS entries show their
            // introduction.
            intro = bean.getAddress();
            added = bean.isIsaddmydesktop();
        }
        bindRow(helper, logo, title, intro, added);
        // One listener serves both views. v is whichever view was tapped (itemView or addUrlTv),
        // and the position is read at click time.
        View.OnClickListener click = v -> {
            if (mListener != null) {
                mListener.editCard(v, helper.getAdapterPosition(), item);
            }
        };
        helper.itemView.setOnClickListener(click);
        helper.getView(R.id.addUrlTv).setOnClickListener(click);
    }

    /** item_add_url 一行：图标、标题、简介、添加按钮 */
    static void bindRow(BaseViewHolder helper, String logo, String title, String intro, boolean added) {
        Glide.with(helper.itemView.getContext()).load(logo).apply(GlideUtils.showPlaceHodlerAndErrorPic())
                .into((ImageView) helper.getView(R.id.urlIconIv));
        helper.setText(R.id.urlTitleTv, title);
        helper.setText(R.id.urlIntroTv, intro);
        TextView addTv = helper.getView(R.id.addUrlTv);
        addTv.setText(added ? "已添加" : "添加");
        // Added items are marked by the selected state, not by disabling, so the button still
        // receives clicks, unlike in AddCardAdapter.
        addTv.setSelected(added);
    }

    public interface editCardListener {
        void editCard(View v, int position, Object item);
    }
}
