/*
 * Binds desktop shortcut cards in an editable grid with per-card delete icons and drag support.
 * convert reads title, icon URL and colour from one of two bean types chosen by desktopType. It
 * then sets the card's background from the colour name. Delete taps go to an OnGridClickListener,
 * and the host then calls deleteGrid. onCreateViewHolder records the RecyclerView, which
 * startEditMode needs in order to toggle delete icons on rows already shown.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.listener.OnChannelDragListener;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class DesktopCompileAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    private static final long SPACE_TIME = 100;
    private OnChannelDragListener onChannelDragListener;
    private RecyclerView mRecyclerView;
    private long startTime;
    private List<T> data;
    private OnGridClickListener listener;
    /**
     * Edit mode is on by default, so delete icons are shown until startEditMode(false) is called.
     */
    private boolean mIsEdit = true;
    /**
     * Selects the item type that convert casts each element to.
     */
    private int desktopType;

    public DesktopCompileAdapter(List<T> data, int desktopType) {
        super(R.layout.item_desktop_compile, data);
        this.data = data;
        this.desktopType = desktopType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final T item) {
        QMUIRadiusImageView qivPlusIcon = helper.getView(R.id.cardIconIv);
        ImageView delQivPlusIcon = helper.getView(R.id.delIconIv);
        // For CASDesktopBean items backGround stays empty, so setBackgroundResourceWithView
        // matches no name and leaves the background unchanged.
        String title = "";
        String urlsAddress = "";
        String backGround = "";
        // type 2 holds CASDesktopBean items, every other type holds DesktopBean.WebsitesBean items
        if (desktopType != 2) {
            // The cast throws ClassCastException if the list does not hold the type that
            // desktopType implies.
            DesktopBean.WebsitesBean item1 = (DesktopBean.WebsitesBean) item;
            title = item1.getTitle();
            urlsAddress = item1.getIconurl();
            backGround = item1.getIconcolor();
        } else {
            CASDesktopBean item1 = (CASDesktopBean) item;
            title = item1.getTitle();
            urlsAddress = item1.getLogo();
        }
        helper.setText(R.id.cardNameTv, title);
        Glide.with(mContext).load(urlsAddress).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(qivPlusIcon);
        // Visibility is set again on every bind, so a recycled row follows the current mode rather
        // than the one it was last bound in.
        if (mIsEdit) {
            delQivPlusIcon.setVisibility(View.VISIBLE);
        } else {
            delQivPlusIcon.setVisibility(View.GONE);
        }
        setBackgroundResourceWithView(qivPlusIcon, backGround);
        helper.setOnClickListener(R.id.delIconIv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, not when the row was bound, so taps after
                // edit mode ends are ignored.
                if (mIsEdit) {
                    // The adapter position is read at click time, so it stays right after earlier
                    // items have been removed or moved.
                    int adapterPosition = helper.getAdapterPosition();
                    if (listener != null) {
                        listener.gridClick(false, adapterPosition);
                    }
                }
            }
        });
    }

    /**
     * description: 设置背景颜色
     */
    public static void setBackgroundResourceWithView(View view, String color) {
        // ObjectUtils.equals also accepts a null color. An unknown name leaves the background as
        // it was, while "baise" and "icon_new" clear it by passing resource id 0.
        if (ObjectUtils.equals(color, "icon_black")) {
            view.setBackgroundResource(R.drawable.textview_style_black);
        } else if (ObjectUtils.equals(color, "icon_blue")) {
            view.setBackgroundResource(R.drawable.textview_style_blue);
        } else if (ObjectUtils.equals(color, "icon_brown")) {
            view.setBackgroundResource(R.drawable.textview_style_brown);
        } else if (ObjectUtils.equals(color, "icon_green")) {
            view.setBackgroundResource(R.drawable.textview_style_green);
        } else if (ObjectUtils.equals(color, "icon_orange")) {
            view.setBackgroundResource(R.drawable.textview_style_orange);
        } else if (ObjectUtils.equals(color, "icon_pink")) {
            view.setBackgroundResource(R.drawable.textview_style_pink);
        } else if (ObjectUtils.equals(color, "icon_red")) {
            view.setBackgroundResource(R.drawable.textview_style_red);
        } else if (ObjectUtils.equals(color, "baise")) {
            view.setBackgroundResource(0);

        } else if (ObjectUtils.equals(color, "icon_new")) {
            view.setBackgroundResource(0);
        }
    }

    /**
     * Receives taps on a card's delete icon; this adapter always passes false as the del argument.
     */
    public static interface OnGridClickListener {
        public void gridClick(boolean del, int position);
    }

    public void setOnGridClickListener(OnGridClickListener listener) {
        this.listener = listener;
    }

    /**
     * 删除item
     *
     * @param position
     */
    public void deleteGrid(int position) {
        // Removes the item from the list the base adapter renders and animates just that row, so
        // the other rows do not rebind.
        getData().remove(position);
        notifyItemRemoved(position);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is assumed to be a RecyclerView. Until the first view holder is created this
        // field is null, and startEditMode would then throw.
        mRecyclerView = (RecyclerView) parent;
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 设置频道拖拽回调接口
     *
     * @param onChannelDragListener
     */
    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        this.onChannelDragListener = onChannelDragListener;
    }

    /**
     * Starts a drag of the given row through the channel drag listener; nothing happens if no
     * listener is set.
     */
    public void longClick(RecyclerView.ViewHolder holder) {
        if (onChannelDragListener != null) {
            onChannelDragListener.onStarDrag(holder);
        }
    }

    public void startEditMode(boolean isEdit) {
        mIsEdit = isEdit;
        // Only rows on screen are updated here; rows bound later pick up mIsEdit in convert. These
        // rows become INVISIBLE and keep their space, while a rebind in convert uses GONE.
        int visibleChildCount = mRecyclerView.getChildCount();
        for (int i = 0; i < visibleChildCount; i++) {
            ImageView deleteView = (ImageView) mRecyclerView.getChildAt(i).findViewById(R.id.delIconIv);
            if (deleteView != null) {
                deleteView.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
