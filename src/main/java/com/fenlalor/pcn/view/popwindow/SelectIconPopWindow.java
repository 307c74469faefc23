/*
 * Lets the user pick an icon URL from a five-column grid in a full-width popup that is 40% of the
 * screen tall. initAttributes inflates, binds and sizes the window, and initViews sets up the grid
 * and its adapter over custsitelogoList. Tapping a cell marks it through setItemChecked, passes
 * that cell's URL to the listener and dismisses; the cancel icon only dismisses. No cell is
 * checked when the grid first appears, because nothing calls setItemChecked before the first tap.
 * The selection is kept only in this instance's SparseBooleanArray and mLastCheckedPosition.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.decoration.MyDividerItem;
import com.fenlalor.pcn.utils.GlideUtils;

import java.util.List;

public class SelectIconPopWindow extends BasePopup {

    private Context mContext;
    private List<String> custsitelogoList;
    private SelectIconAdapter mSelectIconAdapter;
    private onSelectIconClickListener listener;
    private int mLastCheckedPosition = -1;
    /**
     * Shared by the GridLayoutManager and the cell-size formula in convert, so changing it here
     * keeps both in step.
     */
    private int spanCount = 5;

    @BindView(R.id.cancelIv)
    ImageView cancelIv;//取消

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;//标题栏

    @BindView(R.id.iconRecyclerView)
    RecyclerView iconRecyclerView;

    public static SelectIconPopWindow newInstance(Context context, List<String> custsitelogoList) {
        return new SelectIconPopWindow(context, custsitelogoList);
    }

    public SelectIconPopWindow(Context context, List<String> custsitelogoList) {
        super(context);
        mContext = context;
        this.custsitelogoList = custsitelogoList;
    }

    @Override
    protected void initAttributes() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_icon, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        //设置窗口的宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The height is the screen height divided by 10 and then times 4, with the remainder
        // dropped before the multiply.
        setHeight(ScreenUtils.getScreenHeight() / 10 * 4);

    }

    @Override
    protected void initViews(View view) {
        iconRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        iconRecyclerView.addItemDecoration(new MyDividerItem(12, 16));
        // The adapter's constructor reads custsitelogoList.size(), so the list passed in must not
        // be null.
        mSelectIconAdapter = new SelectIconAdapter();
        iconRecyclerView.setAdapter(mSelectIconAdapter);

        mSelectIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setItemChecked(position);
                // The URL comes from the same list the adapter shows, at the tapped position.
                String url=custsitelogoList.get(position);
                //点击后回调
                if (listener != null) {
                    listener.selectIconUrl(url);
                }
                dismiss();
            }
        });

    }

    /**
     * 设置选中
     *
     * @param pos 位置
     */
    public void setItemChecked(int pos) {
        // Tapping the cell that is already checked changes no state, but onItemClick still calls
        // the listener and dismisses.
        if (mLastCheckedPosition == pos) {
            return;
        } else {
            mSelectIconAdapter.getBooleanArray().put(pos, true);
            // Example: with cell 3 checked, tapping cell 7 stores 7 → true and 3 → false, redraws
            // cell 3 and then all cells.
            if (mLastCheckedPosition > -1) {
                mSelectIconAdapter.getBooleanArray().put(mLastCheckedPosition, false);
                mSelectIconAdapter.notifyItemChanged(mLastCheckedPosition);
            }
            mSelectIconAdapter.notifyDataSetChanged();
            mLastCheckedPosition = pos;
        }
    }


    /**
     * 选择Icon适配器
     */
    public class SelectIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private SparseBooleanArray mBooleanArray;


        public SelectIconAdapter() {
            super(R.layout.item_icon, custsitelogoList);
            mBooleanArray = new SparseBooleanArray(custsitelogoList.size());
        }

        public SparseBooleanArray getBooleanArray() {
            return mBooleanArray;
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            ImageView customIconIv = helper.getView(R.id.customIconIv);//iCon
            Glide.with(mContext).load(item)
                    .apply(GlideUtils.showPlaceHodlerAndErrorPic())
                    .into(customIconIv);
            // The checked cell gets the blue outline drawable. Resource 0 removes the background
            // from every other cell, which matters because view holders are reused.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                helper.setBackgroundRes(R.id.customIconIv, R.drawable.blue_line_transparent_bg_rectangle);
            } else {
                helper.setBackgroundRes(R.id.customIconIv, 0);
            }

            // 屏幕宽度减去列间距后按列数均分，作为图标边长
            int childSize = (ScreenUtils.getScreenWidth() - (spanCount + 1) * 12) / spanCount;
            // For a 1080-pixel-wide screen: (1080 − 6 × 12) / 5 = 1008 / 5 = 201 pixels per side,
            // with the fraction dropped.
            ViewGroup.LayoutParams layoutParams = customIconIv.getLayoutParams();
            layoutParams.width = childSize;
            layoutParams.height = childSize;
            // Setting the params back makes the view request a layout pass with the new size.
            customIconIv.setLayoutParams(layoutParams);

        }

    }

    @OnClick({R.id.cancelIv})
    public void onViewClicked() {
        //取消
        dismiss();
    }

    /**
     * 监听
     *
     * @param listener 监听
     */
    public void setOnSelectIconClickListener(onSelectIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * 选中图标回调
     */
    public interface onSelectIconClickListener {
        void selectIconUrl(String url);
    }
}
