/*
 * Backs a draggable grid of news columns. It keeps its own copy of the list, builds one TagView
 * per cell, and serves as both the grid's move listener and every tag's delete listener. Position
 * 0 is fixed: it never shows a delete icon, and delete requests for it are ignored. Moves and
 * deletes change the copy first and then notify onItemDeleteListener, a move with a snapshot of
 * the new order and a delete with the removed bean. Edit mode only toggles the delete icons.
 */
package com.fenlalor.pcn.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.NewsClassificationBean;
import com.fenlalor.pcn.utils.DensityUtil;
import com.fenlalor.pcn.view.TagView;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的栏目：可拖动排序, 编辑模式下可删除; 第一个栏目固定。删除与移动通知 onItemDeleteListener
 */
public class GridViewAdapter extends BaseAdapter implements OnItemMovedListener, TagView.OnTagDeleteListener {

    private final Context context;
    /**
     * A private copy, so later changes to the caller's list do not appear here. getData returns
     * this list itself, not a snapshot.
     */
    private final List<NewsClassificationBean> mDatas = new ArrayList<>();
    private boolean inEditMode = false;
    private GridView mGridView;
    private onItemDeleteListener mListener;

    public GridViewAdapter(Context context, List<NewsClassificationBean> datas) {
        this.context = context;
        mDatas.addAll(datas);
    }

    public void setOnItemDeleteListener(onItemDeleteListener listener) {
        mListener = listener;
    }

    public void setData(List<NewsClassificationBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public List<NewsClassificationBean> getData() {
        return mDatas;
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid is remembered from the first getView call. onDelete needs it to turn a tapped
        // tag back into a data position, so deleting only works once a cell has been built.
        if (mGridView == null) {
            mGridView = (GridView) parent;
        }
        TagView tv;
        if (convertView == null) {
            tv = new TagView(context);
            tv.setMaxLines(1);
            tv.setHeight(DensityUtil.dip2px(context, 40));
            tv.setBackgroundResource(R.drawable.bg_gray_circular_frame);
            tv.setGravity(Gravity.CENTER);
        } else {
            tv = (TagView) convertView;
        }
        tv.showDeleteIcon(inEditMode && !isFixed(position));
        // A null name shows as the text "null" instead of throwing.
        tv.setText("" + mDatas.get(position).getName());
        tv.setOnTagDeleteListener(this);
        return tv;
    }

    @Override
    public boolean isFixed(int position) {
        return position == 0;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items in between. For example, [A,B,C,D] moved
        // from 1 to 3 becomes [A,C,D,B].
        mDatas.add(toPosition, mDatas.remove(fromPosition));
        if (mListener != null) {
            // A copy is passed so the listener cannot change the adapter's own list.
            mListener.onMoveItem(new ArrayList<>(mDatas));
        }
    }

    @Override
    public void onDelete(View v) {
        // indexOfChild counts only visible children, and adding the first visible position turns
        // that into a data position; for example, child 2 with first visible 4 is item 6. A
        // detached view gives -1 and is ignored.
        int position = mGridView.indexOfChild(v);
        if (position < 0) {
            return;
        }
        position += mGridView.getFirstVisiblePosition();
        if (isFixed(position)) {
            return;
        }
        NewsClassificationBean bean = mDatas.remove(position);
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemDelete(bean);
        }
    }

    public interface onItemDeleteListener {
        void onItemDelete(NewsClassificationBean newsClassificationBean);

        void onMoveItem(List<NewsClassificationBean> mDataList);
    }
}
