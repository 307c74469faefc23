/*
 * Shows network search results for one category, chosen by the type extra: people, groups,
 * broadcasts or, for any other value, public services. initView sets up one adapter, header and
 * click route for that category over its own list, then starts a search for the passed keyword;
 * the search box can start further searches. beginSearch empties that category's list and asks the
 * presenter to search, and the show methods of this view append results to the same list and
 * refresh the adapter. Only the chosen category's adapter is created, so every later call branches
 * on type in the same way.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.PublicServiceBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.mvp.model.PBelieveNetSearchModel;
import com.fenlalor.pcn.mvp.presenter.PBelieveNetSearchPresenterImpl;
import com.fenlalor.pcn.mvp.view.PBelieveNetSearchView;
import com.fenlalor.pcn.ui.adapter.NetSearchBroadAdapter;
import com.fenlalor.pcn.ui.adapter.NetSearchGroupAdapter;
import com.fenlalor.pcn.ui.adapter.NetSearchPublicAdapter;
import com.fenlalor.pcn.ui.adapter.UserListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PBelieveNetSearchResultActivity extends BaseActivity<PBelieveNetSearchModel, PBelieveNetSearchView, PBelieveNetSearchPresenterImpl> implements PBelieveNetSearchView {

    /**
     * Extra keys read by initData: the search text to start with and which category to search.
     */
    public static final String INTENT_SEARCH_KEYWORD = "intent_search_keyword";
    public static final String INTENT_SEARCH_TYPE = "intent_search_type";


    /**
     * Values for the type extra; initView and beginSearch compare with equals, and a value
     * matching none of the first three is handled as a public-service search.
     */
    public static final String INTENT_SEARCH_PEOPLE = "intent_search_people";
    public static final String INTENT_SEARCH_GROUP = "intent_search_group";
    public static final String INTENT_SEARCH_BROAD_CAST = "intent_search_broad_cast";
    public static final String INTENT_SEARCH_PUBLIC_SERVICE = "intent_search_public_service";


    @BindView(R.id.ry_find_result)
    RecyclerView mRyFindResult;

    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Initial search text from the intent; initView puts it in the box and, if it is non-empty,
     * searches for it.
     */
    private String keyword;

    /**
     * Category chosen at launch, set only in initData and read by every branch.
     */
    private String type;

    private UserListAdapter mUserListAdapter;
    private NetSearchGroupAdapter mNetSearchGroupAdapter;
    private NetSearchBroadAdapter mNetSearchBroadAdapter;
    private NetSearchPublicAdapter mNetSearchPublicAdapter;

    /**
     * Backing lists handed to the adapters; they are changed in place with clear and addAll, never
     * replaced, so the adapters keep showing the same list objects.
     */
    private List<UserInfo> mUserInfoList = new ArrayList<>();
    private List<GroupInfo> mGroupInfoList = new ArrayList<>();
    private List<BroadcastInfo> mBroadcastInfoList = new ArrayList<>();
    private List<PublicServiceBean> mPublicServiceBeanList = new ArrayList<>();

    /**
     * initView reads both values, so they must be set before it runs.
     */
    @Override
    protected void initData(){
        keyword = getIntent().getStringExtra(INTENT_SEARCH_KEYWORD);
        type = getIntent().getStringExtra(INTENT_SEARCH_TYPE);
    }

    @Override
    public void initView() {

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);

        mEdtSearch.setText(keyword);
        // Puts the cursor after the pre-filled text.
        mEdtSearch.setSelection(keyword.length());

        mRyFindResult.setLayoutManager(new LinearLayoutManager(this));
        mRyFindResult.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // One header view is inflated and attached only to the chosen category's adapter; its
        // title is set in each branch below.
        View headView = LayoutInflater.from(this).inflate(R.layout.view_p_believe_search_result_head, null, false);
        TextView tvHead = headView.findViewById(R.id.tv_search_result_head);

        // Handles the keyboard search action: blank input after trimming starts nothing, but the
        // action is still reported as handled by returning true; other actions return false so
        // default handling runs.
        mEdtSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = mEdtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    beginSearch(content);
                }
                return true;
            }
            return false;
        });





        // Each branch builds the adapter over its list, shows a no-results empty view, titles the
        // header and sets where a tapped row leads.
        if (type.equals(INTENT_SEARCH_PEOPLE)) {


            mUserListAdapter = new UserListAdapter(R.layout.item_net_search_people,mUserInfoList);

            mRyFindResult.setAdapter(mUserListAdapter);

            mUserListAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch,getResources().getString(R.string.str_no_search)));

            tvHead.setText(getResources().getString(R.string.str_people));

            mUserListAdapter.addHeaderView(headView);

            // Opens the person's details using the node id of the tapped row in mUserInfoList.
            mUserListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(PBelieveNetSearchResultActivity.this, PersonalDetailsActivity.class);
                intent.putExtra("intent_type", "intent_type_node_id");
                intent.putExtra("INTENT_NODE_ID", mUserInfoList.get(position).getNodeid());
                startActivity(intent);
            });

        } else if (type.equals(INTENT_SEARCH_GROUP)) {


            mNetSearchGroupAdapter = new NetSearchGroupAdapter(R.layout.item_net_search_group_broad_public, mGroupInfoList);

            mRyFindResult.setAdapter(mNetSearchGroupAdapter);

            mNetSearchGroupAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch,getResources().getString(R.string.str_no_search)));

            tvHead.setText(getResources().getString(R.string.str_search_group_result));

            mNetSearchGroupAdapter.addHeaderView(headView);

            mNetSearchGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(PBelieveNetSearchResultActivity.this, GroupInfoActivity.class);
                intent.putExtra("intent_type", "intent_type_search_result");
                // The whole GroupInfo object is sent as an extra, with an intent_type marking it
                // as coming from search.
                intent.putExtra("intent_search_result_group_info", mGroupInfoList.get(position));
                startActivity(intent);
            });

        } else if (type.equals(INTENT_SEARCH_BROAD_CAST)) {


            mNetSearchBroadAdapter = new NetSearchBroadAdapter(R.layout.item_net_search_group_broad_public, mBroadcastInfoList);

            mRyFindResult.setAdapter(mNetSearchBroadAdapter);

            mNetSearchBroadAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch,getResources().getString(R.string.str_no_search)));

            tvHead.setText(getResources().getString(R.string.str_broadcast));

            mNetSearchBroadAdapter.addHeaderView(headView);

            mNetSearchBroadAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(PBelieveNetSearchResultActivity.this, PublicServiceFollowActivity.class);
                intent.putExtra("intent_type", "intent_broad_cast");
                intent.putExtra("intent_broad_cast_or_public_service", mBroadcastInfoList.get(position));
                // Broadcasts open the follow screen marked as not yet joined or followed.
                intent.putExtra("intent_whether_join_or_follow", false);
                startActivity(intent);
            });



        } else {

            mNetSearchPublicAdapter = new NetSearchPublicAdapter(R.layout.item_net_search_group_broad_public, mPublicServiceBeanList);

            mRyFindResult.setAdapter(mNetSearchPublicAdapter);

            mNetSearchPublicAdapter.setEmptyView(getEmptyView(R.mipmap.nosearch,getResources().getString(R.string.str_no_search)));

            tvHead.setText(getResources().getString(R.string.str_public_service));

            mNetSearchPublicAdapter.addHeaderView(headView);

            mNetSearchPublicAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent intent = new Intent(PBelieveNetSearchResultActivity.this, PublicServiceFollowActivity.class);
                intent.putExtra("intent_type", "intent_public_service");
                // Unlike the broadcast branch, only the public service id is sent, not the whole
                // bean.
                intent.putExtra("intent_broad_cast_or_public_service", mPublicServiceBeanList.get(position).getPublicid());
                startActivity(intent);
            });

        }


        // Starts the first search when launched with a keyword; with none the list stays empty and
        // the empty view shows.
        if (!TextUtils.isEmpty(keyword)) {
            beginSearch(keyword);
        }




    }


    /**
     * Clears old results and refreshes the adapter before calling the presenter, so a new search's
     * results are not mixed with the previous ones when a show method appends them. Example: after
     * a search returned three groups, a new group search first drops the list to zero rows, then
     * adds whatever comes back.
     */
    private void beginSearch(String content) {
        if (type.equals(INTENT_SEARCH_PEOPLE)) {

            mUserInfoList.clear();
            mUserListAdapter.notifyDataSetChanged();
            presenter.beginSearchUser(content);

        } else if (type.equals(INTENT_SEARCH_GROUP)) {

            mGroupInfoList.clear();
            mNetSearchGroupAdapter.notifyDataSetChanged();
            presenter.beginSearchGroup(content);

        }else if(type.equals(INTENT_SEARCH_BROAD_CAST)){
            mBroadcastInfoList.clear();
            mNetSearchBroadAdapter.notifyDataSetChanged();
            presenter.beginSearchBroadcast(content);
        }else {
            mPublicServiceBeanList.clear();
            mNetSearchPublicAdapter.notifyDataSetChanged();
            presenter.beginSearchPublicService(content);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pbelieve_net_search_result;
    }

    /**
     * Tapping the cancel text closes the screen; the listener is attached in the view binding.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    public PBelieveNetSearchModel createModel() {
        return new PBelieveNetSearchModel();
    }

    @Override
    public PBelieveNetSearchView createView() {
        return this;
    }

    /**
     * The presenter is given this activity as its view.
     */
    @Override
    public PBelieveNetSearchPresenterImpl createPresenter() {
        return new PBelieveNetSearchPresenterImpl(this);
    }


    /**
     * Appends to the list that beginSearch emptied; a null or empty result changes nothing, so the
     * empty view stays visible.
     */
    @Override
    public void showSearchUserInfoList(List<UserInfo> userInfoList) {

        if(!ObjectUtils.isEmpty(userInfoList)){
            mUserInfoList.addAll(userInfoList);
            mUserListAdapter.notifyDataSetChanged();
        }



    }

    /**
     * Same append and refresh as the user list, for groups.
     */
    @Override
    public void showSearchGroupInfoList(List<GroupInfo> groupInfoList) {
        if(!ObjectUtils.isEmpty(groupInfoList)){
            mGroupInfoList.addAll(groupInfoList);
            mNetSearchGroupAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same append and refresh, for broadcasts.
     */
    @Override
    public void showSearchBroadcastInfoList(List<BroadcastInfo> broadcastInfoList) {
        if(!ObjectUtils.isEmpty(broadcastInfoList)){
            mBroadcastInfoList.addAll(broadcastInfoList);
            mNetSearchBroadAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same append and refresh, for public services.
     */
    @Override
    public void showPulicServiceList(List<PublicServiceBean> publicServiceBeanList) {
        if(!ObjectUtils.isEmpty(publicServiceBeanList)){
            mPublicServiceBeanList.addAll(publicServiceBeanList);
            mNetSearchPublicAdapter.notifyDataSetChanged();
        }
    }
}
