/*
 * Shows broadcast groups, split by whether the current node created them. lazyLoad asks
 * PBelieveHelper.getBroadcasts for data and passes this fragment as the callback. onSuccess
 * rebuilds the shared list from the reply, keeping only the records that suit the instance's type,
 * and refreshes the adapter. Tapping a row opens a RongIM group chat, and a
 * BroadcastInfoChangeEvent on EventBus triggers a full reload. The host activity must implement
 * CallBackValue.
 */
package com.fenlalor.pcn.ui.fragment;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.event.BroadcastInfoChangeEvent;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.ui.adapter.BroadcastListAdapter;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe ： 广播列表
 */

public class BroadcastListFragment extends BaseFragment implements CommonCallback {


    /**
     * type is stored in a plain field, not in arguments. onSuccess calls type.equals, so an
     * instance needs a non-null type set here.
     */
    public static BroadcastListFragment getInstance(String param1) {
        BroadcastListFragment fragment = new BroadcastListFragment();
        fragment.type = param1;
        return fragment;
    }

    /**
     * Any type other than TYPE_CREATE takes the joined branch in onSuccess.
     */
    public static final String TYPE_CREATE = "type_create";
    public static final String TYPE_JOIN = "type_join";

    private String type;

    @BindView(R.id.ry_broadcast)
    RecyclerView mRyBroadcast;

    /**
     * The adapter is built on this exact list, so it must be changed in place and never
     * reassigned, or the rows and click positions stop matching.
     */
    private List<BroadcastInfo> mBroadcastInfoList = new ArrayList<>();

    private BroadcastListAdapter mBroadcastListAdapter;
    private String nodecode;

    @Override
    protected void initData() {
        // Compared with each record's creator node code to decide which rows to keep.
        nodecode = AppDataUtils.getNodeCode();
    }

    private CallBackValue mCallBackValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // CallBackValue.
        mCallBackValue = (CallBackValue) getActivity();

    }

    //广播加入和创建界面传递数量定义的接口
    public interface CallBackValue {
        /**
         * Called once for each kept record in create mode and carries no count. Three matching
         * records give three calls.
         */
        void sendMessage();
    }

    @Override
    protected void initView(View view) {
        // Registered here and released in onDestroy.
        EventBus.getDefault().register(this);
        mRyBroadcast.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRyBroadcast.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mBroadcastListAdapter = new BroadcastListAdapter(R.layout.item_public_servie_list, mBroadcastInfoList);
        mRyBroadcast.setAdapter(mBroadcastListAdapter);
        // Shown by the adapter whenever the filtered list is empty.
        mBroadcastListAdapter.setEmptyView(getEmptyView(R.mipmap.nobroadcast, getResources().getString(R.string.str_no_broad_cast_add_broad_cast_get_news)));
        mBroadcastListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the backing list directly. This holds because the adapter
                // displays that same list.
                BroadcastInfo info = mBroadcastInfoList.get(position);
                RongIM.getInstance().startGroupChat(BroadcastListFragment.this.getActivity(), info.getId(), info.getGroupname());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The reply arrives in onSuccess or onFailure, with this fragment as the callback.
        PBelieveHelper.getBroadcasts(getActivity(), this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_broadcast_list;
    }

    @Override
    public void onSuccess(Object object, String packageName, int flag) {
        // The list is cleared first so it holds only the latest reply. A null or empty reply
        // leaves it empty and shows the empty view.
        mBroadcastInfoList.clear();
        List<BroadcastInfo> list = (List<BroadcastInfo>) object;
        if (!ObjectUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                BroadcastInfo info = list.get(i);
                String createNodecode = info.getCreatenodecode();
                // Example with nodecode "A" and records created by A, B, A. Create mode keeps both
                // A records and calls sendMessage twice. Join mode keeps only the B record.
                if (type.equals(TYPE_CREATE)) {
                    if (createNodecode.equals(nodecode)) {
                        mBroadcastInfoList.add(info);
                        mCallBackValue.sendMessage();
                    }
                } else {
                    if (!createNodecode.equals(nodecode)) {
                        mBroadcastInfoList.add(info);
                    }
                }
            }
        }
        mBroadcastListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg, int flag) {
        // The previous list stays on screen when the request fails.
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BroadcastInfoChangeEvent event) {
        // Any change event refetches and refilters the whole list.
        lazyLoad();
    }

    @Override
    public Model createModel() {
        // Supplies no MVP model, presenter or view, because data comes from PBelieveHelper and not
        // through BaseFragment's presenter.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void finishRefresh() {

    }


}
