/*
 * Shows a popup with a four-column grid of labels where the user can pick one, type a name for it,
 * delete it or drag it elsewhere. The popup and its inner ChannelAdapter share one list of
 * DesktopBean: the adapter draws rows from it and tap handlers change each bean's checked flag in
 * place. A confirmed name, a confirmed delete and each drag step are handed to the
 * OnChannelListener, while the popup only updates views and the index of the last tapped row. A
 * long press enters edit mode, which shows delete icons and starts a drag; the cancel-edit button
 * or dismissing leaves it.
 */
package com.fenlalor.pcn.remodeling;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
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
import com.fenlalor.pcn.view.popwindow.BasePopup;

import java.util.List;

/**
 * <h2>AddLabelPopWindow</h2>
 * <p>具体功能:添加标签对话框</p>
 */
public class AddLabelPopWindow extends BasePopup implements OnChannelDragListener {

    private Context mContext;
    /**
     * The same list object is given to ChannelAdapter, so bean changes made here show on the next
     * redraw of that row.
     */
    private List<DesktopBean> desktopBeanList;
    /**
     * Receives name, delete and move events; each handler checks it for null first, so these
     * actions change no data until it is set.
     */
    private OnChannelListener mOnChannelListener;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.cancelLayout)
    RelativeLayout cancelLayout;
    @BindView(R.id.addLabelEt)
    EditText addLabelEt;
    @BindView(R.id.cancelLabelEtIv)
    ImageView cancelLabelEtIv;
    @BindView(R.id.addLabelEtLayout)
    RelativeLayout addLabelEtLayout;
    @BindView(R.id.addLabelConfirmBtn)
    Button addLabelConfirmBtn;
    @BindView(R.id.labelRecycler)
    RecyclerView labelRecycler;
    @BindView(R.id.cancelEditBtn)
    Button cancelEditBtn;

    /**
     * Built in initViews; setData and onDismiss use it, so both need initViews to have run first.
     */
    private ChannelAdapter mAdapter;
    private ItemTouchHelper mHelper;
    private int spanCount = 4;
    /**
     * Adapter position of the last tapped label, 0 before any tap, kept in step with removals and
     * moves; it may point at a row no longer checked, so readers also check the bean's flag.
     */
    private int mLastCheckedPosition = 0;

    @Override
    public void onModifyLabel(int desktopId, String lableName) {
    }

    @Override
    public void onDeleteLabel(int desktopId) {
    }

    @Override
    public void onEditLabel(boolean isAdd, String lableName, int desktopId) {
    }

    public AddLabelPopWindow(Context context, List<DesktopBean> desktopBeanList) {
        super(context);
        this.mContext = context;
        this.desktopBeanList = desktopBeanList;
    }

    public void setOnChannelListener(OnChannelListener OnChannelListener) {
        mOnChannelListener = OnChannelListener;
    }

    /**
     * mLastCheckedPosition keeps its value here, and the size checks at its uses guard an index
     * past the new list's end.
     */
    public void setData(List<DesktopBean> desktopBeanList) {
        this.desktopBeanList = desktopBeanList;
        mAdapter.setNewData(this.desktopBeanList);
    }

    @Override
    protected void initAttributes() {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_add_label, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is seven tenths of the screen, divided first: a 1925 px screen gives 1925 / 10 =
        // 192, times 7 = 1344.
        setHeight(ScreenUtils.getScreenHeight() / 10 * 7);
        // Focusable lets the name field get keyboard input.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    protected void initViews(View view) {
        addLabelEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    cancelLabelEtIv.setVisibility(View.VISIBLE);
                } else {
                    cancelLabelEtIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAdapter = new ChannelAdapter(desktopBeanList);
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        labelRecycler.setLayoutManager(manager);
        labelRecycler.setAdapter(mAdapter);
        // The drag callback is given this popup as its OnChannelDragListener; the adapter gets the
        // same listener for starting drags.
        ItemDragHelperCallBack callback = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(callback);
        mAdapter.setOnChannelDragListener(this);
        mHelper.attachToRecyclerView(labelRecycler);
        // A long press on a label enters edit mode and starts dragging that row; returning true
        // marks the press as handled.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                mAdapter.LongClickEdit(labelRecycler.findContainingViewHolder(view));
                return true;
            }
        });
        // Makes label checking single choice and mirrors the checked label's title in the name
        // field. Example: after tapping row 2, tapping row 5 unchecks bean 2 and redraws it, fills
        // the field with row 5's title and records 5; tapping row 5 again leaves it unchecked and
        // clears the field.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvChannel:
                        // The CheckBox has already toggled itself by the time this runs, so its
                        // new state is copied into the bean.
                        CheckBox cb = (CheckBox) view;
                        desktopBeanList.get(position).setChecked(cb.isChecked());
                        // The size check guards an index left past the end after the list shrank
                        // or was replaced.
                        if (mLastCheckedPosition != position && mLastCheckedPosition < desktopBeanList.size()) {
                            desktopBeanList.get(mLastCheckedPosition).setChecked(false);
                            // The redraw reads the bean's checked state, so the old box shows
                            // unchecked.
                            adapter.notifyItemChanged(mLastCheckedPosition);
                        }
                        if (desktopBeanList.get(position).isChecked()) {
                            addLabelEt.setText(desktopBeanList.get(position).getTitle());
                        } else {
                            addLabelEt.setText("");
                        }
                        break;
                    default:
                        break;
                }
                mLastCheckedPosition = position;
            }
        });
    }

    /**
     * Asks the user to confirm removing the named label; cancel just closes, while delete closes
     * and passes currentPosition, the row's adapter position, to the listener's onDeleteLabel.
     */
    private void showMessagePositiveDialog(String tagName, final int currentPosition) {
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle(mContext.getString(R.string.str_delete))
                .setMessage(String.format(mContext.getString(R.string.str_cancel_lable_msg), tagName))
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
                        //删除操作
                        if (!ObjectUtils.isEmpty(mOnChannelListener)) {
                            mOnChannelListener.onDeleteLabel(currentPosition);
                        }
                    }
                })
                .create(R.style.QMUI_Dialog).show();
    }


    @OnClick({R.id.cancelLayout, R.id.cancelLabelEtIv, R.id.addLabelConfirmBtn, R.id.cancelEditBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelLayout:
                dismiss();
                break;
            case R.id.cancelLabelEtIv:
                addLabelEt.setText("");
                break;
            case R.id.addLabelConfirmBtn:
                // Without a listener the confirm button does nothing. An empty field shows a
                // toast; otherwise the name is sent with the checked label's desktop id, or 0 when
                // none is checked, and the field is cleared.
                if (!ObjectUtils.isEmpty(mOnChannelListener)) {
                    String lableName = "" + addLabelEt.getText();
                    if (ObjectUtils.isEmpty(lableName)) {
                        ToastUtils.showShort(R.string.str_cannot_empty);
                        return;
                    }
                    int desktopId = 0;
                    // An index past the end of the list, e.g. after a delete, also leaves it at 0.
                    if (mLastCheckedPosition < desktopBeanList.size()
                            && desktopBeanList.get(mLastCheckedPosition).isChecked()) {
                        desktopId = desktopBeanList.get(mLastCheckedPosition).getDesktopid();
                    }
                    mOnChannelListener.onModifyLabel(desktopId, lableName);
                    // Clearing the field does not uncheck the label.
                    addLabelEt.setText("");
                }

                break;
            case R.id.cancelEditBtn:
                mAdapter.startEditMode(false);
                break;
            default:
                break;
        }
    }

    /**
     * 移除标签
     */
    public void removeItem(int position) {
        // The caller must already have removed the bean from the shared list. A last tapped
        // label after it has moved up one row, so its index moves too; then the row animates out.
        if (mLastCheckedPosition > position) {
            mLastCheckedPosition--;
        }
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        //还原编辑状态
        mAdapter.startEditMode(false);
    }

    @Override
    public void onStarDrag(RecyclerView.ViewHolder viewHolder) {
        mHelper.startDrag(viewHolder);
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        // The listener is told first. The adapter only animates the move, so reordering the data
        // is left to the listener. The last tapped index follows its label the same way.
        if (mOnChannelListener != null) {
            mOnChannelListener.onItemMove(starPos, endPos);
        }
        // Example with last tapped row 3: a move from 1 to 4 shifts it to 2, a move from 5 to 2
        // shifts it to 4, and a move from 3 to 0 makes it 0.
        if (mLastCheckedPosition == starPos) {
            mLastCheckedPosition = endPos;
        } else if (mLastCheckedPosition > starPos && mLastCheckedPosition <= endPos) {
            mLastCheckedPosition--;
        } else if (mLastCheckedPosition < starPos && mLastCheckedPosition >= endPos) {
            mLastCheckedPosition++;
        }
        mAdapter.notifyItemMoved(starPos, endPos);
    }

    /**
     * Binds each DesktopBean to a checkbox row with a delete icon, holds the edit-mode flag, and
     * reaches into the popup's views when that flag changes.
     */
    public class ChannelAdapter extends BaseQuickAdapter<DesktopBean, BaseViewHolder> {

        private boolean mIsEdit = false;
        private OnChannelDragListener onChannelDragListener;
        private List<DesktopBean> data;
        /**
         * Checked state per layout position.
         */
        private SparseBooleanArray mBooleanArray;

        public SparseBooleanArray getBooleanArray() {
            return mBooleanArray;
        }

        public ChannelAdapter(List<DesktopBean> data) {
            super(R.layout.item_my_desk_label, data);
            this.data = data;
            mBooleanArray = new SparseBooleanArray(data.size());
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DesktopBean item) {
            helper.setVisible(R.id.ivDelete, mIsEdit);
            helper.setText(R.id.tvChannel, item.getTitle());

            ((CheckBox) helper.getView(R.id.tvChannel)).setChecked(item.isChecked());

            // Click and long click on the checkbox are routed to the popup's child click and long
            // click listeners.
            helper.addOnClickListener(R.id.tvChannel);
            helper.addOnLongClickListener(R.id.tvChannel);

            // The position is read at click time, not bind time, so it is current after moves; the
            // icon ignores clicks outside edit mode.
            helper.setOnClickListener(R.id.ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIsEdit) {
                        int adapterPosition = helper.getAdapterPosition();
                        showMessagePositiveDialog(item.getTitle(), adapterPosition);
                    }
                }
            });
        }

        /**
         * 设置拖拽监听
         */
        public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
            this.onChannelDragListener = onChannelDragListener;
        }

        public void LongClickEdit(RecyclerView.ViewHolder holder) {

            if (!mIsEdit) {
                startEditMode(true);
            }

            if (onChannelDragListener != null) {
                onChannelDragListener.onStarDrag(holder);
            }
        }

        /**
         * 切换编辑模式
         */
        public void startEditMode(boolean isEdit) {
            // Updates only the rows attached to the RecyclerView now; rows bound later pick up
            // mIsEdit in convert. Off is INVISIBLE here, so each row keeps its size.
            cancelEditBtn.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            mIsEdit = isEdit;
            int count = labelRecycler.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = labelRecycler.getChildAt(i);
                ImageView itemImage = view.findViewById(R.id.ivDelete);
                if (itemImage == null) {
                    continue;
                }

                itemImage.setVisibility(isEdit ? View.VISIBLE : View.INVISIBLE);
            }

            LogUtils.e("startEditMode", mAdapter.getData().size());
        }

        @Override
        public void addData(int i, DesktopBean channelItem) {
            getData().add(i, channelItem);
            notifyItemInserted(i);
        }
    }
}
