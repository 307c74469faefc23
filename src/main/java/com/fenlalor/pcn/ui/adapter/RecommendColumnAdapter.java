/*
 * Backs a draggable grid of news category tags. It keeps its own copy of the category list, which
 * drag moves reorder and delete taps shrink, plus an edit-mode flag that decides whether delete
 * icons show. Position 0 is fixed: it never shows a delete icon and cannot be deleted. The grid
 * captured in getView is needed later to turn a tapped tag view back into a data position.
 */
package com.fenlalor.pcn.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.NewsClassificationBean;
import com.fenlalor.pcn.utils.DensityUtil;
import com.fenlalor.pcn.view.TagView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐、分类栏目的列表
 */
public class RecommendColumnAdapter extends BaseAdapter implements OnItemMovedListener, TagView.OnTagDeleteListener {

    private Context context;
    /**
     * The caller's items are copied into this list, so reordering and deleting here never change
     * the caller's list.
     */
    private List<NewsClassificationBean> mDatas = new ArrayList<NewsClassificationBean>();
    private boolean inEditMode = false;
    /**
     * Taken from the first parent passed to getView; onDelete needs it, so getView must have run
     * before any delete tap.
     */
    private GridView mGridView;

    public RecommendColumnAdapter(Context context, List<NewsClassificationBean> datas) {
        this.context = context;
        mDatas.addAll(datas);
    }

    /**
     * Replaces the contents with a copy of the given items and redraws the grid.
     */
    public void setData(List<NewsClassificationBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 设置结束编辑标记
     */
    public void setInEditMode(boolean inEditMode) {
        // Redrawing makes every tag that is not fixed update its delete icon to the new mode.
        this.inEditMode = inEditMode;
        this.notifyDataSetChanged();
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
        // Ids are positions, so an item's id changes when it is moved.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TagView tv = null;
        View view = null;
        // The parent is cast to GridView and captured only once.
        if (mGridView == null) {
            mGridView = (GridView) parent;
        }
        if (convertView == null) {
            tv = new TagView(context);
            tv.setMaxLines(1);
            tv.setHeight(DensityUtil.dip2px(context, 40));
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_gray_circular_frame));
            tv.setGravity(Gravity.CENTER);
            view = tv;
        } else {
            tv = (TagView) convertView;
            view = convertView;
        }
        // Delete icons show only in edit mode and never on the fixed first tag.
        if (!isFixed(position)) {
            tv.showDeleteIcon(inEditMode);
        } else {
            tv.showDeleteIcon(false);
        }
        tv.setText("" + mDatas.get(position).getName());
        // This adapter handles the delete tap of every tag.
        tv.setOnTagDeleteListener(this);
        return view;
    }


    // 第一个栏目固定，不可移动和删除
    @Override
    public boolean isFixed(int position) {
        return position == 0 ? true : false;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        //排序
        NewsClassificationBean item = mDatas.remove(fromPosition);
        mDatas.add(toPosition, item);
    }

    @Override
    public void onDelete(View v) {
        // 这里简单删除部分数据
        int position = mGridView.indexOfChild(v);
        if (position < 0)
            return;
        position += mGridView.getFirstVisiblePosition();
        if (isFixed(position))
            return;
        //移除数据，并更新界面
        mDatas.remove(position);
        notifyDataSetChanged();
    }


}
