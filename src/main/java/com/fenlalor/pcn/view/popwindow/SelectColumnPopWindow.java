/*
 * Lets the user pick one DesktopBean column from a vertical list in a full-width popup that is 40%
 * of the screen tall. The constructor keeps the list and a starting position. initAttributes
 * inflates, binds and sizes the window, and initViews builds the adapter over that same list and
 * checks the starting row. setItemChecked keeps the adapter's SparseBooleanArray,
 * mLastCheckedPosition and currentDesktopBean in step. Tapping a row checks it, passes
 * currentDesktopBean to the listener and dismisses; cancel dismisses and passes on the bean that
 * was already checked.
 */
package com.fenlalor.pcn.view.popwindow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DesktopBean;

import java.util.List;

public class SelectColumnPopWindow extends BasePopup {

    private Context mContext;
    /**
     * -1 means nothing is checked yet; real positions are 0 or more, so the first setItemChecked
     * call always goes through.
     */
    private int mLastCheckedPosition = -1;
    private List<DesktopBean> desktopBeanList;
    /**
     * Must be a valid index into desktopBeanList, because initViews passes it straight to
     * setItemChecked, which calls get on the list.
     */
    private int position = 0;//初始位置
    private SelectColumnAdapter mSelectColumnAdapter;
    private DesktopBean currentDesktopBean;
    private onSelectColumnListener listener;

    @BindView(R.id.cancelTv)
    TextView cancelTv;//取消

    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;//标题栏

    @BindView(R.id.columnRecyclerView)
    RecyclerView columnRecyclerView;//选择栏目


    public static SelectColumnPopWindow newInstance(Context context, List<DesktopBean> desktopBeanList, int position) {
        return new SelectColumnPopWindow(context, desktopBeanList, position);
    }

    public SelectColumnPopWindow(Context context, List<DesktopBean> desktopBeanList, int position) {
        super(context);
        mContext = context;
        this.desktopBeanList = desktopBeanList;
        this.position = position;
    }

    @Override
    protected void initAttributes() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_column, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        //设置窗口的宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Dividing first drops the remainder: a 1920-pixel screen gives 1920 / 10 * 4 = 768, and
        // so does a 1925-pixel one.
        setHeight(ScreenUtils.getScreenHeight() / 10 * 4);

    }

    @Override
    protected void initViews(View view) {
        //分类栏rv
        columnRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter's constructor reads desktopBeanList.size(), so the list must be non-null by
        // the time initViews runs.
        mSelectColumnAdapter = new SelectColumnAdapter();
        columnRecyclerView.setAdapter(mSelectColumnAdapter);

        mSelectColumnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setItemChecked(position);
                //点击后回调
                if (listener != null) {
                    listener.onDesktopColumnData(currentDesktopBean);
                }
                dismiss();
            }
        });
        setItemChecked(position);
    }

    /**
     * 设置选中
     *
     * @param pos 位置
     */
    public void setItemChecked(int pos) {
        // Checking the row that is already checked changes nothing and leaves currentDesktopBean
        // as it is.
        if (mLastCheckedPosition == pos) {
            return;
        } else {
            // Example: with row 2 checked, setItemChecked(5) stores 5 → true and 2 → false,
            // redraws row 2, sets currentDesktopBean to item 5 and records 5 as last checked.
            mSelectColumnAdapter.getBooleanArray().put(pos, true);
            if (mLastCheckedPosition > -1) {
                mSelectColumnAdapter.getBooleanArray().put(mLastCheckedPosition, false);
                mSelectColumnAdapter.notifyItemChanged(mLastCheckedPosition);
            }
            // An index outside the list throws here, after the new row has already been marked
            // true in the array.
            currentDesktopBean = desktopBeanList.get(pos);
            mSelectColumnAdapter.notifyDataSetChanged();
            mLastCheckedPosition = pos;
        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 选择栏目适配器
     */
    public class SelectColumnAdapter extends BaseQuickAdapter<DesktopBean, BaseViewHolder> {

        private SparseBooleanArray mBooleanArray;


        public SelectColumnAdapter() {
            super(R.layout.item_column, desktopBeanList);
            // The size is only a starting capacity; positions that were never put read back as
            // false.
            mBooleanArray = new SparseBooleanArray(desktopBeanList.size());
        }

        public SparseBooleanArray getBooleanArray() {
            return mBooleanArray;
        }

        @Override
        protected void convert(final BaseViewHolder helper, DesktopBean item) {
            helper.setText(R.id.columnpopTv, item.getTitle());
            // The key is the holder's adapter position, so the check icon follows the position
            // rather than the DesktopBean object.
            helper.setVisible(R.id.choiceIv, mBooleanArray.get(helper.getAdapterPosition()));

        }

    }

    @OnClick({R.id.cancelTv})
    public void onViewClicked() {
        //取消
        dismiss();
        // Cancel still reports currentDesktopBean, which is the starting row or the last tapped
        // one, so the listener receives the unchanged selection.
        if (listener != null) {
            listener.onDesktopColumnData(currentDesktopBean);
        }
    }


    /**
     * 监听
     *
     * @param listener 监听
     */
    public void setOnSelectColumnListener(onSelectColumnListener listener) {
        this.listener = listener;
    }

    /**
     * 选中栏目回调
     */
    public interface onSelectColumnListener {
        void onDesktopColumnData(DesktopBean bean);
    }
}
