/*
 * Shows the chat groups returned by PBelieveHelper.getGroups and filters them by whether the
 * current node code created them. initData reads that node code and the "type" argument. initView
 * sets up the list, registers for EventBus and makes a tap open the group's conversation. lazyLoad
 * starts the fetch with this fragment as the callback, and onSuccess refills the shared
 * mGroupInfoList and refreshes the adapter. A GroupInfoChangeEvent repeats the fetch, and the
 * EventBus registration lasts until onDestroy.
 */
package com.fenlalor.pcn.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.event.GroupInfoChangeEvent;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.ui.adapter.GroupListAdapter;
import com.fenlalor.pcn.utils.PBelieveHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 群列表
 */
public class GroupListFragment extends BaseFragment implements CommonCallback {

    /**
     * With TYPE_CREATE, onSuccess keeps groups whose creator node code equals the current one; any
     * other type value, TYPE_JOIN included, keeps the rest.
     */
    public static final String TYPE_CREATE = "type_create";
    public static final String TYPE_JOIN = "type_join";

    @BindView(R.id.ry_group)
    RecyclerView mRyGroup;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<GroupInfo> mGroupInfoList = new ArrayList<>();
    private GroupListAdapter mGroupListAdapter;
    private String type;
    private String nodecode;

    /**
     * The type is stored under the "type" key, which initData reads back.
     */
    public static GroupListFragment getInstance(String type) {
        GroupListFragment fragment = new GroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_group_list;
    }

    @Override
    protected void initData() {
        nodecode = AppDataUtils.getNodeCode();
        Bundle bundle = getArguments();
        // Without arguments, type stays null, and onSuccess dereferences it once for every
        // returned group.
        if (!ObjectUtils.isEmpty(bundle)) {
            type = bundle.getString("type");
        }
    }

    @Override
    protected void initView(View view) {
        mRyGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRyGroup.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // Paired with unregister in onDestroy; GroupInfoChangeEvent is then delivered to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);

        mGroupListAdapter = new GroupListAdapter(R.layout.item_public_servie_list, mGroupInfoList);
        mRyGroup.setAdapter(mGroupListAdapter);
        mGroupListAdapter.setEmptyView(getEmptyView(R.mipmap.nofriend_groupchat, getResources().getString(R.string.str_no_group_go_add)));
        // The position indexes mGroupInfoList directly because the adapter displays that same
        // list; the group id keys the Rong group conversation and the group name is its title.
        mGroupListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            GroupInfo groupInfo = mGroupInfoList.get(position);
            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, groupInfo.getId(), groupInfo.getGroupname());
        });



    }

    @Override
    protected void lazyLoad() {
        // The result comes back through onSuccess or onFailure of this CommonCallback.
        PBelieveHelper.getGroups(getActivity(), this);
    }

    @Override
    public void onSuccess(Object object, String message, int code) {
        // The list is cleared before the emptiness check, so a null or empty result shows the
        // empty view rather than stale groups.
        mGroupInfoList.clear();
        // Unchecked cast: the callback payload must be a List of GroupInfo.
        List<GroupInfo> groupInfos = (List<GroupInfo>) object;
        if (!ObjectUtils.isEmpty(groupInfos)) {
            for (GroupInfo groupInfo : groupInfos) {
                String createnodecode = groupInfo.getCreatenodecode();
                // Example: with nodecode "A" and groups created by "A" and "B", TYPE_CREATE keeps
                // only the first, and any other type keeps only the second.
                if (type.equals(TYPE_CREATE)) {
                    if (createnodecode.equals(nodecode)) {
                        mGroupInfoList.add(groupInfo);
                    }
                } else {
                    if (!createnodecode.equals(nodecode)) {
                        mGroupInfoList.add(groupInfo);
                    }
                }
            }
        }
        mGroupListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg, int code) {
        // On failure only a toast appears; the list keeps whatever it showed before.
        ToastUtils.showShort(msg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupInfoChangeEvent event) {
        // Any group change refetches the whole list and filters it again rather than patching one
        // entry.
        lazyLoad();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns null because loading goes through the PBelieveHelper callback instead of an MVP
     * presenter; createPresenter and createView do the same.
     */
    @Override
    public Model createModel() {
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
