/*
 * A popup for adding, renaming, deleting and reordering labels in a four-column grid. The popup
 * and its inner ChannelAdapter share one list of DesktopBean and a SparseBooleanArray of checked
 * flags keyed by position, with mLastCheckedPosition pointing at the most recently toggled row.
 * Tapping a row toggles it and fills the text field from it, a long press enters edit mode and
 * starts a drag through ItemTouchHelper, and confirm hands the field text, isEdit and
 * mLastCheckedPosition to the OnChannelListener. Moves and deletes tell the listener first, then
 * change the list and shift the checked flag; editLabel applies a rename or an add.
 */
package com.fenlalor.pcn.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.listener.ItemDragHelperCallBack;
import com.fenlalor.pcn.listener.OnChannelDragListener;
import com.fenlalor.pcn.listener.OnChannelListener;

import java.util.List;

public class AddLabelPopWindow extends BasePopup implements OnChannelDragListener {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.cancelLayout)
    RelativeLayout cancelLayout;
    @BindView(R.id.addLabelEt)
    EditText addLabelEt;
    @BindView(R.id.addLabelEtLayout)
    RelativeLayout addLabelEtLayout;
    @BindView(R.id.addLabelConfirmBtn)
    Button addLabelConfirmBtn;
    @BindView(R.id.labelRecycler)
    RecyclerView labelRecycler;
    @BindView(R.id.cancelEditBtn)
    Button cancelEditBtn;
    @BindView(R.id.cancelLabelEtIv)
    ImageView cancelLabelEtIv;

    /**
     * Built in initViews around an ItemDragHelperCallBack given this popup; onStarDrag uses it to
     * begin dragging a row.
     */
    private ItemTouchHelper mHelper;

    private OnChannelListener mOnChannelListener;
    /**
     * The same list object is handed to ChannelAdapter in initViews, so changes made through
     * either side are seen by both; setData replaces it in both places.
     */
    private List<DesktopBean> desktopBeanList;
    private ChannelAdapter mAdapter;
    /**
     * True while a checked row's title is in the text field; set by labelClake from the row's flag
     * and cleared by editLabel after a rename.
     */
    private boolean isEdit;
    private int spanCount = 4;
    /**
     * Position most recently toggled by setItemChecked, or -1 before any tap. It keeps that value
     * after the row is unchecked, so the flag in the adapter's array, not this field alone, tells
     * whether a row is selected.
     */
    private int mLastCheckedPosition = -1;

    private Context mContext;

    public AddLabelPopWindow(Context mContext, List<DesktopBean> desktopBeanList) {
        super(mContext);
        this.mContext = mContext;
        this.desktopBeanList = desktopBeanList;
    }

    public void setOnChannelListener(OnChannelListener mOnChannelListener) {
        this.mOnChannelListener = mOnChannelListener;
    }

    /**
     * mAdapter is only created in initViews and is null until then. The checked flags are not
     * reset here, so they stay keyed to positions of the previous list.
     */
    public void setData(List<DesktopBean> desktopBeanList) {
        this.desktopBeanList = desktopBeanList;
        mAdapter.setData(desktopBeanList);
    }


    @Override
    protected void initAttributes() {
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.pop_add_label, null);
        setContentView(view);
        // The @BindView fields and the @OnClick handler are null or unattached until this runs,
        // and initViews relies on them.
        ButterKnife.bind(this,view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The division runs first on ints: a 1920-pixel screen gives 1920 / 10 = 192, times 7 =
        // 1344 pixels, about 70 percent.
        setHeight((ScreenUtils.getScreenHeight()) / 10 * 7);
        // Focusable so the EditText inside the popup can take keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    protected void initViews(View view) {
        addLabelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds text, and hides again when it
                // becomes empty, including after setText("").
                if (s.length() > 0){
                    cancelLabelEtIv.setVisibility(View.VISIBLE);
                }else {
                    cancelLabelEtIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The adapter gets desktopBeanList itself, so onMove's changes to the list and the
        // adapter's addData and removeData act on one list.
        mAdapter = new ChannelAdapter(desktopBeanList);
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        labelRecycler.setLayoutManager(manager);
        labelRecycler.setAdapter(mAdapter);
        // The callback gets this popup as its drag listener, and the adapter gets the same
        // listener so LongClickEdit and the touch handler can call onStarDrag.
        ItemDragHelperCallBack callBack = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(callBack);
        mAdapter.setOnChannelDragListener(this);
        mHelper.attachToRecyclerView(labelRecycler);
        //修改标签, 点击选中
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                labelClake(position);
            }
        });
        //删除标签 实现拖拽
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // findContainingViewHolder maps the long-pressed view back to its row holder,
                // which LongClickEdit hands to onStarDrag to begin the drag.
                mAdapter.LongClickEdit(labelRecycler.findContainingViewHolder(view));
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    /**
     * Asks before deleting. On confirm, the listener is told first. The label is unchecked if it
     * is the checked one, which clears the field and leaves isEdit false; a checked label after it
     * keeps its flag, which moves up one row with it. Only then is the row removed from the
     * shared list.
     */
    private void showMessagePositiveDialog(String title, final int currentPosition) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle(mContext.getString(R.string.str_delete))
                .setMessage(String.format(mContext.getString(R.string.str_cancel_lable_msg),title))
                .addAction(mContext.getString(R.string.str_cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(mContext.getString(R.string.str_delete), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        if (!ObjectUtils.isEmpty(mOnChannelListener)) {
                            // The listener gets the position while the row is still in the list;
                            // removal comes last.
                            mOnChannelListener.onDeleteLabel(currentPosition);
                        }
                        if (mLastCheckedPosition == currentPosition && mAdapter.getBooleanArray().get(currentPosition)){
                            labelClake(currentPosition);
                        } else if (mLastCheckedPosition > currentPosition){
                            // Example: checked row 5, delete row 2. Key 4 takes the flag from key
                            // 5, key 5 is deleted and mLastCheckedPosition becomes 4, the row's
                            // index after the removal.
                            mAdapter.getBooleanArray().put(mLastCheckedPosition - 1, mAdapter.getBooleanArray().get(mLastCheckedPosition));
                            mAdapter.getBooleanArray().delete(mLastCheckedPosition);
                            mLastCheckedPosition--;
                        }
                        mAdapter.removeData(currentPosition);
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }


    @OnClick({R.id.cancelLayout, R.id.cancelLabelEtIv, R.id.addLabelConfirmBtn, R.id.cancelEditBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelLayout:
                dismiss();
                break;
            case R.id.cancelLabelEtIv:
                // Clearing the field also hides this icon through the TextWatcher.
                addLabelEt.setText("");
                break;
            case R.id.addLabelConfirmBtn:
                // With no listener set, the confirm button does nothing.
                if (!ObjectUtils.isEmpty(mOnChannelListener)) {
                    // Concatenating with an empty string turns the Editable into a String.
                    String labelTitle = addLabelEt.getText() + "";
                    // An empty title shows a toast and leaves the switch before the listener is
                    // called.
                    if (ObjectUtils.isEmpty(labelTitle)){
                        ToastUtils.showShort(R.string.str_cannot_empty);
                        break;
                    }
                    // isEdit and mLastCheckedPosition go out unchanged; when isEdit is false the
                    // position may be -1 or a row that is no longer checked.
                    mOnChannelListener.onEditLabel(isEdit, labelTitle, mLastCheckedPosition);
                }
                break;
            case R.id.cancelEditBtn:
                mAdapter.startEditMode(false);
                break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Leaving edit mode here hides the delete icons and the cancel button when the popup
        // closes.
        mAdapter.startEditMode(false);
    }

    @Override
    public void onDeleteLabel(int position) {

    }

    @Override
    public void onEditLabel(boolean isEdit, String title, int position) {

    }

    /**
     * setItemChecked sets mLastCheckedPosition to currentPosition before returning, so the array
     * read after it gives the new state of the tapped row. Example: nothing checked, tap row 2:
     * flag 2 becomes true, isEdit true and the field shows row 2's title; tap row 2 again: flag
     * false, isEdit false and the field is cleared.
     */
    public void labelClake(int currentPosition) {
        setItemChecked(currentPosition);
        isEdit = mAdapter.getBooleanArray().get(mLastCheckedPosition);
        if (isEdit){
            DesktopBean desktopBean = desktopBeanList.get(currentPosition);
            addLabelEt.setText(desktopBean.getTitle());
        }else{
            addLabelEt.setText("");
        }
    }

    /**
     * Rename updates the bean in place, then setItemChecked toggles that row, so a checked row
     * ends unchecked and the next confirm adds. Add inserts at index size(), the end, into the
     * shared list. Both paths empty the text field.
     */
    public void editLabel(boolean isEdit, String title, int position){
        if (isEdit){
            DesktopBean desktopBean = desktopBeanList.get(position);
            desktopBean.setTitle(title);
            setItemChecked(position);
            this.isEdit = false;
            mAdapter.updateData(position, desktopBean);
        }else{
            int end = desktopBeanList.size();
            DesktopBean desktopBean = new DesktopBean();
            desktopBean.setTitle(title);
            mAdapter.addData(end, desktopBean);
        }
        addLabelEt.setText("");
    }

    @Override
    public void onModifyLabel(int from, String title) {

    }

    /**
     * Toggles the row, then forces the previously toggled row to false when it differs, so the two
     * are never both true afterwards. Example: row 2 checked, tap row 5: key 5 becomes true, key 2
     * false, mLastCheckedPosition becomes 5. The notifyDataSetChanged call redraws every row,
     * covering the earlier notifyItemChanged.
     */
    public void setItemChecked(int currentPosition){
        if (mAdapter.getBooleanArray().get(currentPosition)) {
            mAdapter.getBooleanArray().put(currentPosition, false);
        } else {
            mAdapter.getBooleanArray().put(currentPosition, true);
        }
        if (mLastCheckedPosition > -1 && mLastCheckedPosition != currentPosition){
            mAdapter.getBooleanArray().put(mLastCheckedPosition, false);
            mAdapter.notifyItemChanged(mLastCheckedPosition);
        }
        mAdapter.notifyDataSetChanged();
        mLastCheckedPosition = currentPosition;
    }
    @Override
    public void onStarDrag(RecyclerView.ViewHolder holder) {
        mHelper.startDrag(holder);
    }

    /**
     * The listener gets the same positions before onMove changes the local list and the checked
     * flag.
     */
    @Override
    public void onItemMove(int starPos, int endPos) {
        if (mOnChannelListener!=null){
            mOnChannelListener.onItemMove(starPos,endPos);
        }
        onMove(starPos,endPos);
    }

    /**
     * Remove, then insert at endPos. [A,B,C,D] with 0→2 becomes [B,C,D], then [B,C,A,D]. The
     * checked flag and mLastCheckedPosition follow their label the same way. Since the adapter
     * shares the list, only notifyItemMoved is needed.
     */
    public void onMove(int starPos, int endPos) {
        DesktopBean starItem = desktopBeanList.get(starPos);
        DesktopBean endItem = desktopBeanList.get(endPos);
        desktopBeanList.remove(starPos);
        desktopBeanList.add(endPos, starItem);
        // The one tracked flag is lifted out and stored again at its row's new index. Example:
        // checked row 1, move 0 to 2: 1 lies in (0, 2], so it becomes 0; checked row 1, move 3 to
        // 1: 1 lies in [1, 3), so it becomes 2. Rows outside the span keep their index.
        if (mLastCheckedPosition > -1) {
            boolean checked = mAdapter.getBooleanArray().get(mLastCheckedPosition);
            mAdapter.getBooleanArray().delete(mLastCheckedPosition);
            if (mLastCheckedPosition == starPos) {
                mLastCheckedPosition = endPos;
            } else if (mLastCheckedPosition > starPos && mLastCheckedPosition <= endPos) {
                mLastCheckedPosition--;
            } else if (mLastCheckedPosition < starPos && mLastCheckedPosition >= endPos) {
                mLastCheckedPosition++;
            }
            mAdapter.getBooleanArray().put(mLastCheckedPosition, checked);
        }
        // The list is already in its new order; notifyItemMoved animates the single move.
        mAdapter.notifyItemMoved(starPos, endPos);
    }


    /**
     * Draws each label colored by its checked flag and, in edit mode, shows delete icons and turns
     * a touch held past SPACE_TIME into a drag.
     */
    public class ChannelAdapter extends BaseQuickAdapter<DesktopBean, BaseViewHolder> {
        /**
         * Milliseconds between ACTION_DOWN and ACTION_UP or ACTION_CANCEL beyond which a touch
         * starts a drag.
         */
        private static final long SPACE_TIME = 100;
        private long startTime;
        private OnChannelDragListener onChannelDragListener;
        private int ANIM_TIME = 360;
        /**
         * Read by convert for delete icon visibility, by the touch handler and by the delete
         * click.
         */
        private boolean mIsEdit = false;

        private List<DesktopBean> data;
        /**
         * Checked flags keyed by adapter position; keys never set read as false. The size passed
         * to the constructor is only an initial capacity.
         */
        private SparseBooleanArray mBooleanArray;


        public ChannelAdapter(List<DesktopBean> data) {
            super(R.layout.item_label_channel, data);
            this.data = data;
            mBooleanArray = new SparseBooleanArray(data.size());
        }

        public SparseBooleanArray getBooleanArray() {
            return mBooleanArray;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DesktopBean item) {
            // The position is read at bind time, so a row's colors follow the flag for where it
            // sits now.
            if (mBooleanArray.get(helper.getAdapterPosition())) {
                helper.setBackgroundColor(R.id.tvChannel, ContextCompat.getColor(mContext, R.color.blueColor));
                helper.setTextColor(R.id.tvChannel, ContextCompat.getColor(mContext, R.color.whiteColor));
            } else {
                helper.setBackgroundColor(R.id.tvChannel, ContextCompat.getColor(mContext, R.color.lightGrayColor));
                helper.setTextColor(R.id.tvChannel, ContextCompat.getColor(mContext, R.color.blackTxetColor));
            }
            helper.setVisible(R.id.ivDelete, mIsEdit);
            helper.setText(R.id.tvChannel, item.getTitle());
            helper.setOnTouchListener(R.id.rlItemView, new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Outside edit mode touches are left to the normal click and long-click
                    // handling.
                    if (!mIsEdit) {
                        return false;
                    }
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            long tempTime = System.currentTimeMillis();
                            // Example: press at t, release at t+150 ms: 150 > 100, so the drag
                            // starts; a release at t+80 ms does nothing.
                            if (tempTime - startTime > SPACE_TIME && onChannelDragListener != null) {
                                onChannelDragListener.onStarDrag(helper);
                            }
                            startTime = 0;
                            break;
                    }
                    // Always returns false so the touch still reaches the row's click and
                    // long-click listeners.
                    return false;
                }
            });
            helper.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsEdit) {
                        // The position is read when the icon is tapped, not when the row was
                        // bound, so it reflects earlier moves and removals.
                        int position = helper.getAdapterPosition();
                        showMessagePositiveDialog(item.getTitle(), position);
                    }
                }
            });
        }

        public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
            this.onChannelDragListener = onChannelDragListener;
        }

        /**
         * The first long press turns on edit mode; each long press then asks the listener to start
         * dragging the holder.
         */
        public void LongClickEdit(RecyclerView.ViewHolder holder) {
            if (!mIsEdit) {
                startEditMode(true);
            }
            if (onChannelDragListener != null) {
                onChannelDragListener.onStarDrag(holder);
            }
        }

        public void startEditMode(boolean status) {
            cancelEditBtn.setVisibility(status?View.VISIBLE:View.GONE);
            mIsEdit = status;
            int firstVisiblePosition = 0;

            int lastVisiblePosition = labelRecycler.getChildCount();
            // Only rows currently attached to the RecyclerView are updated here; rows bound later
            // get their icon from mIsEdit in convert.
            for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
                View item = labelRecycler.getChildAt(i);
                ImageView deleteView = item.findViewById(R.id.ivDelete);
                if (deleteView != null) {
                    // Hidden icons use INVISIBLE here, so they still take up space in the row.
                    deleteView.setVisibility(mIsEdit ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        @Override
        public void addData(int position, DesktopBean item) {
            data.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Redraws every row, which also shows the flag change editLabel made just before calling
         * this.
         */
        public void updateData(int position, DesktopBean item) {
            data.set(position, item);
            notifyDataSetChanged();
        }

        /**
         * The full refresh after notifyItemRemoved rebinds every row, so colors and delete
         * positions read from getAdapterPosition match the shifted list.
         */
        public void removeData(int position) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }

        /**
         * Swaps the list used by addData, updateData and removeData, and the one rows are drawn
         * from.
         */
        public void setData(List<DesktopBean> list) {
            data = list;
            setNewData(list);
        }
    }
}
