/*
 * Lists live rooms in a two-column grid. The initial load, pull-to-refresh and the search box's
 * Enter key all go through sendQueryLiveRoomRequest. Tapping a room opens LiveActivity at once
 * when the current user created it. Otherwise the fragment first sends a join request and, on
 * success, also stores the returned visit id and gift data. Before every startActivity,
 * setUpCurLiveInfo fills the static CurLiveInfo and MySelfInfo with the chosen room's host, room
 * number and role.
 */
package com.fenlalor.pcn.rongyun.live.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragment;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.rongyun.live.LiveActivity;
import com.fenlalor.pcn.rongyun.live.adapter.LiveHotAdapter;
import com.fenlalor.pcn.rongyun.live.bean.JoinLiveRoomResultBean;
import com.fenlalor.pcn.rongyun.live.bean.QueryLiveRoomResultBeanItem;
import com.tx.avsdk.model.CurLiveInfo;
import com.tx.avsdk.model.MySelfInfo;

import java.util.List;

public class LiveHotFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnKeyListener {

    private EditText fragment_live_hot_ed;
    private RecyclerView fragment_live_hot_rv;
    private SwipeRefreshLayout fragment_live_hot_srl;
    private LiveHotAdapter mLiveAttentionAdapter;

    public static LiveHotFragment newInstance() {
        return new LiveHotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_hot, null);
        fragment_live_hot_ed = (EditText) view.findViewById(R.id.fragment_live_hot_ed);
        fragment_live_hot_rv = (RecyclerView) view.findViewById(R.id.fragment_live_hot_rv);
        fragment_live_hot_srl = (SwipeRefreshLayout) view.findViewById(R.id.fragment_live_hot_srl);
        fragment_live_hot_srl.setOnRefreshListener(this);
        fragment_live_hot_ed.setOnKeyListener(this);
        // initView must run before the first request, because its callback adds results to
        // mLiveAttentionAdapter.
        initView();
        // An empty search key is used for the initial, unfiltered load.
        sendQueryLiveRoomRequest("");
        return view;
    }

    private void sendQueryLiveRoomRequest(String searchKey) {
        HttpRequestModle.sendQueryLiveRoomRequest(getActivity(), searchKey, "1", "1", "1000", new HttpRequestModle.HttpRequestCallBack() {

            @Override
            public void onSuccess(Object object) {
                // The callback object is cast unchecked to the result list; results are handed to
                // the adapter's addData.
                List<QueryLiveRoomResultBeanItem> list = (List<QueryLiveRoomResultBeanItem>) object;
                mLiveAttentionAdapter.addData(list);
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        mLiveAttentionAdapter = new LiveHotAdapter(mActivity);
        fragment_live_hot_rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        fragment_live_hot_rv.setAdapter(mLiveAttentionAdapter);
        mLiveAttentionAdapter.setLiveHotViewItemClickListener(new LiveHotAdapter.LiveHotViewItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, QueryLiveRoomResultBeanItem item) {
                // The creator id is compared as a string with the current user's id. A match means
                // the user's own room, which opens without a join request.
                if (String.valueOf(item.getCreater()).equals(MySelfInfo.getInstance().getId())) {
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    setUpCurLiveInfo(item);
                    startActivity(intent);
                } else {
                    sendJoinLiveRoomRequest(item);
                }
            }
        });
    }

    private void setUpCurLiveInfo(QueryLiveRoomResultBeanItem item) {
        // Role 1 is set when the current user created the room and 0 otherwise, so the same method
        // serves both the own-room and join paths.
        if (String.valueOf(item.getCreater()).equals(MySelfInfo.getInstance().getId())) {//这个是主播身份
            MySelfInfo.getInstance().setIdStatus(1);
        } else {//这是游客身份
            MySelfInfo.getInstance().setIdStatus(0);
        }
        CurLiveInfo.setHostID(String.valueOf(item.getCreater()));
        String hostName = item.getCreateNickname();
        // A null or empty nickname falls back to the node name.
        if (TextUtils.isEmpty(hostName)) {
            hostName = item.getCreateNodename();
        }
        CurLiveInfo.setHostName(hostName);
        CurLiveInfo.setHostAvator(item.getAppPhoto());
        // The room id string must be numeric; otherwise parseInt throws NumberFormatException
        // before the activity starts.
        CurLiveInfo.setRoomNum(Integer.parseInt(item.getRoomid()));
        CurLiveInfo.setAdmires(item.getLiveadmirecount());
        CurLiveInfo.setAddress(item.getRoomlocation());
    }

    private void sendJoinLiveRoomRequest(final QueryLiveRoomResultBeanItem item) {
        HttpRequestModle.sendJoinLiveRoomRequest(getActivity(), item.getRoomid(), String.valueOf(item.getPeriodnum()), new HttpRequestModle.HttpRequestCallBack() {
            @Override
            public void onSuccess(Object object) {
                // The user may have left this screen before the answer came; then nothing starts.
                if (!isAdded()) {
                    return;
                }
                JoinLiveRoomResultBean.JoinLiveRoomResultBeanData data = (JoinLiveRoomResultBean.JoinLiveRoomResultBeanData) object;
                Intent intent = new Intent(getActivity(), LiveActivity.class);
                setUpCurLiveInfo(item);//设置在JoinLiveRoomResultBean中获取不到的数据
                CurLiveInfo.setVisitId(String.valueOf(data.getVisitId()));
                // The gift lists are stored as JSON strings produced by Gson.
                CurLiveInfo.setGiftPurses(new Gson().toJson(data.getGiftPurses()));
                CurLiveInfo.setGiftTypes(new Gson().toJson(data.getGiftType()));
                CurLiveInfo.setGiftTypes2(new Gson().toJson(data.getGiftTypes2()));
                startActivity(intent);
            }

            @Override
            public void onFailure(String errorMsg) {
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onRefresh() {
        sendQueryLiveRoomRequest("");
        // The spinner is cleared right after the request is sent, not when the answer arrives.
        fragment_live_hot_srl.setRefreshing(false);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Enter triggers a search, so one key press sends one request;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard using the window token of the currently focused view.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The listener is only registered on the search EditText, so v is that field.
            String searchText = ((EditText) v).getText().toString();
            sendQueryLiveRoomRequest(searchText);
            return true;
        }

        return false;
    }
}
