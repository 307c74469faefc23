/*
 * Shows a paged list of recommended sites in one of two modes chosen by an intent extra: search by
 * keyword or browse by category type ID. getData picks the endpoint, and showDataToView parses the
 * reply and passes the list to an OnGetDataCallBack. onRefresh replaces the list starting from
 * page 1, while onLoadMoreRequested appends the next page, and both share the mCurrentCounter page
 * number. Tapping an item that is already added opens it in a browser. Otherwise the item is added
 * to a desktop, either by posting an EventBus event or through a server call, and afterwards this
 * activity and RecommendActivity are closed.
 */
package com.fenlalor.pcn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.adapter.GenericRecommendAdapter;
import com.fenlalor.pcn.application.ActivityManager;
import com.fenlalor.pcn.application.BaseActivity;
import com.fenlalor.pcn.ben.EditOrAddGeZiEvent;
import com.fenlalor.pcn.ben.FirstLevelClassificationDeskTopResult;
import com.fenlalor.pcn.ben.UserDesktopInfo;
import com.fenlalor.pcn.modle.HttpRequestModle;
import com.fenlalor.pcn.utils.ChoiceBrowserManager;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.view.AutoSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondRecommendActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * 页面的类型字段--搜索
     */
    public static final String SECONDRECOMMENDACTIVITY_TYPE_SEARCH = "type_search";

    /**
     * 页面的类型字段--分类
     */
    public static final String SECONDRECOMMENDACTIVITY_TYPE_CLASSIFLIED = "type_classiflied";

    /**
     * This constant is the extra key for mType. The interfacial type itself is read from a
     * separate "interfacial_type" key.
     */
    public static final String SECONDRECOMMENDACTIVITY_TYPE = "mInterfacialTypeStr";

    public static final String SECONDRECOMMENDACTIVITY_ARGS_TYPE_ID = "type_id";

    public static final String SECONDRECOMMENDACTIVITY_ARGS_CONTENT = "args_content";
    private String mArgsContent;
    private String mInterfacialTypeStr;
    private String mType;
    private AutoSwipeRefreshLayout activity_second_recommend_srl;
    private RecyclerView activity_second_recommend_rv;
    private TextView activity_second_recommend_search_result_tv;
    private TextView activity_second_recommend_title_tv;
    private SegmentedGroup activity_second_recommend_segmented;
    private GenericRecommendAdapter mGenericRecommendAdapter;

    /**
     * Holds the 1-based number of the last page requested. onRefresh resets it to 1, load-more
     * increments it first, and a failed load-more rolls it back.
     */
    private int mCurrentCounter = 1;
    private int PAGE_SIZE = 15;
    /**
     * Delay in milliseconds before fetched results are applied to the adapter.
     */
    private int delayMillis = 1000;
    View footview;
    private String mTypeId;


    /**
     * Grows by each successful search page's size. Nothing here resets it, and in search mode
     * pull-to-refresh is disabled, so page 1 loads only once.
     */
    int searchCounter;//搜索到的个数

    /**
     * Receives only the parsed list of a successful reply; failures go to onGetDataFailure
     * instead.
     */
    private interface OnGetDataCallBack {

        void onSuccess(List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_recommend);
        mInterfacialTypeStr = getIntent().getStringExtra("interfacial_type");
        mArgsContent = getIntent().getStringExtra(SECONDRECOMMENDACTIVITY_ARGS_CONTENT);
        mType = getIntent().getStringExtra(SECONDRECOMMENDACTIVITY_TYPE);

        initView();

        // If mType matches neither mode, neither branch runs, and getData later sends no request.
        if (SECONDRECOMMENDACTIVITY_TYPE_SEARCH.equalsIgnoreCase(mType)){
            activity_second_recommend_search_result_tv.setVisibility(View.VISIBLE);
            activity_second_recommend_segmented.setVisibility(View.GONE);
            activity_second_recommend_title_tv.setText("搜索结果");
        }else if (SECONDRECOMMENDACTIVITY_TYPE_CLASSIFLIED.equalsIgnoreCase(mType)){
            // The category type ID is read only in category mode, because only getSystemSites
            // needs it.
            mTypeId = getIntent().getStringExtra(SECONDRECOMMENDACTIVITY_ARGS_TYPE_ID);
            activity_second_recommend_search_result_tv.setVisibility(View.GONE);
            activity_second_recommend_segmented.setVisibility(View.VISIBLE);
            activity_second_recommend_title_tv.setText(mArgsContent);
        }
        initAdapter();
    }

    private void initView() {
        activity_second_recommend_srl = (AutoSwipeRefreshLayout) findViewById(R.id.activity_second_recommend_srl);
        activity_second_recommend_title_tv = (TextView) findViewById(R.id.activity_second_recommend_title_tv);
        activity_second_recommend_search_result_tv = (TextView) findViewById(R.id.activity_second_recommend_search_result_tv);
        activity_second_recommend_segmented = (SegmentedGroup) findViewById(R.id.activity_second_recommend_segmented);
        activity_second_recommend_rv = (RecyclerView) findViewById(R.id.activity_second_recommend_rv);

    }

    /**
     * Calls the search or the category endpoint depending on mType. On failure the callback is
     * never invoked, so the list keeps its current content; a message is shown and loading ends.
     */
    private void getData(int currentPage, int pagerSize, OnGetDataCallBack callBack) {

        if(SECONDRECOMMENDACTIVITY_TYPE_SEARCH.equalsIgnoreCase(mType)){
            HttpRequestModle.getSearchSystemSites(this, mArgsContent, currentPage, pagerSize,
                    new HttpRequestModle.HttpRequestCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            showDataToView(object,callBack);
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            onGetDataFailure(currentPage, errorMsg);
                        }
                    });
        }else if (SECONDRECOMMENDACTIVITY_TYPE_CLASSIFLIED.equalsIgnoreCase(mType)) {

            HttpRequestModle.getSystemSites(this, mTypeId, currentPage, pagerSize,
                    new HttpRequestModle.HttpRequestCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            showDataToView(object,callBack);
                        }
                        @Override
                        public void onFailure(String errorMsg) {
                            onGetDataFailure(currentPage, errorMsg);
                        }
                    });
        }
    }

    /**
     * A page above 1 means a load-more failed. The counter is decremented only if it still equals
     * that page, so a refresh that reset it in the meantime is not undone. For example, if page 3
     * fails the counter goes from 3 to 2, and the next load-more asks for 3 again. A failed page 1
     * just stops the refresh spinner.
     */
    private void onGetDataFailure(int currentPage, String errorMsg) {
        Toast.makeText(this, "加载失败" + errorMsg, Toast.LENGTH_SHORT).show();
        if (currentPage > 1) {
            if (mCurrentCounter == currentPage) mCurrentCounter--;
            mGenericRecommendAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            activity_second_recommend_srl.setRefreshing(false);
        }
    }

    private void initAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        // The list starts empty; the trailing {} makes it an anonymous ArrayList subclass.
        mGenericRecommendAdapter = new GenericRecommendAdapter(this, mInterfacialTypeStr, new ArrayList<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean>() {
        });
        activity_second_recommend_rv.setHasFixedSize(true);


        activity_second_recommend_rv.setLayoutManager(linearLayoutManager);
        activity_second_recommend_rv.setAdapter(mGenericRecommendAdapter);


        // Search mode has no pull-to-refresh and calls onRefresh directly for page 1. Category
        // mode registers onRefresh as the pull listener and calls autoRefresh instead of a direct
        // onRefresh.
        if (SECONDRECOMMENDACTIVITY_TYPE_SEARCH.equalsIgnoreCase(mType)){
            mGenericRecommendAdapter.setOnLoadMoreListener(this);
            activity_second_recommend_srl.setEnabled(false);
            onRefresh();
        }else if (SECONDRECOMMENDACTIVITY_TYPE_CLASSIFLIED.equalsIgnoreCase(mType)) {
            mGenericRecommendAdapter.setOnLoadMoreListener(this);
            activity_second_recommend_srl.setOnRefreshListener(this);
            activity_second_recommend_srl.autoRefresh();
        }

        mGenericRecommendAdapter.setListener(new GenericRecommendAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(Object o) {

                FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean = (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean) o;

                // Items already added open their address through the browser chooser. Other items
                // get the configured icon color and are serialized to JSON for addWebsite.
                if (bean.isAdd()) {
                    ChoiceBrowserManager.choiceBrowserToUse(SecondRecommendActivity.this, bean.getAddress());
                } else {
                    bean.setIconcolor(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR);
                    addWebsite(new Gson().toJson(bean));
                }
            }
        });

    }

    private void showDataToView(Object object,OnGetDataCallBack callBack) {
        String result = (String) object;
        FirstLevelClassificationDeskTopResult firstLevelClassificationDeskTopResult = new Gson().fromJson(result, FirstLevelClassificationDeskTopResult.class);
        if (firstLevelClassificationDeskTopResult.isSuccess()) {
            List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> data = firstLevelClassificationDeskTopResult.getData();

            if (SECONDRECOMMENDACTIVITY_TYPE_SEARCH.equalsIgnoreCase(mType)){
                // The count accumulates across pages. For example, pages of 15 and then 4 results
                // show 19.
                searchCounter += data.size();
                activity_second_recommend_search_result_tv.setText("“ " + mArgsContent + "“ 的" + searchCounter + "个搜索结果");
                activity_second_recommend_title_tv.setText("搜索结果");
            }

            // When the server reports no success, neither this callback nor onGetDataFailure runs.
            callBack.onSuccess(data);
        }
    }

    /**
     * 添加网站
     */
    private void addWebsite(String json) {

        // For the desktop named FragmentNames[1], the item is converted to UserDesktopInfo and
        // posted through EventBus with no server call. Every other desktop goes through
        // modifyDiyIconByNodeId.
        if (mInterfacialTypeStr.equalsIgnoreCase(NewHomePageActivity.FragmentNames[1])){
            EventBus.getDefault().post(new EditOrAddGeZiEvent(mInterfacialTypeStr, new Gson().fromJson(json, UserDesktopInfo.class)));
            ActivityManager.getInstance().finishActivity(this);
            ActivityManager.getInstance().finishActivity(RecommendActivity.class);
        }else {

            HttpRequestModle.modifyDiyIconByNodeId(this, json, new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    String uu = (String) object;
                    try {
                        // getString and getBoolean throw JSONException when "msg" or "success" is
                        // missing, and the catch below turns that into a parse-failure toast.
                        JSONObject JSONObject1 = new JSONObject(uu);
                        String msg = JSONObject1.getString("msg");
                        boolean success = JSONObject1.getBoolean("success");
                        Toast.makeText(SecondRecommendActivity.this, msg, Toast.LENGTH_SHORT).show();
                        if (success) {
                            // On this server path the event carries no desktop info, only the
                            // interfacial type.
                            EventBus.getDefault().post(new EditOrAddGeZiEvent(mInterfacialTypeStr, null));
                            ActivityManager.getInstance().finishActivity(SecondRecommendActivity.this);
                            ActivityManager.getInstance().finishActivity(RecommendActivity.class);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SecondRecommendActivity.this, "格子操作失败,解析失败", Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(String errorMsg) {

                    Toast.makeText(SecondRecommendActivity.this, "格子操作失败" + errorMsg, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
    @Override
    public void onLoadMoreRequested() {

        // The page number advances before the request; a failed request rolls it back.
        mCurrentCounter++;
        getData(mCurrentCounter, PAGE_SIZE, new OnGetDataCallBack() {
            @Override
            public void onSuccess(final List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> newData) {
                // The result is applied after delayMillis rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty page ends paging: load-more is switched off, the counter
                        // keeps the empty page's number, and a "not_loading" footer is added.
                        if (newData != null && newData.size() > 0) {
                            mGenericRecommendAdapter.notifyDataChangedAfterLoadMore(newData, true);
                        } else {
                            Toast.makeText(SecondRecommendActivity.this, "已经没有更多数据了。。。", Toast.LENGTH_SHORT).show();
                            mGenericRecommendAdapter.notifyDataChangedAfterLoadMore(false);


                            // The footer is kept in a field so onRefresh can remove it later.
                            footview = getLayoutInflater().inflate(R.layout.not_loading, null, false);
                            mGenericRecommendAdapter.addFooterView(footview);
                        }

                    }
                }, delayMillis);

            }
        });
    }

    @Override
    public void onRefresh() {
        mCurrentCounter = 1;
        getData(mCurrentCounter, PAGE_SIZE, new OnGetDataCallBack() {
            @Override
            public void onSuccess(final List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> newData) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setNewData replaces the whole list, and openLoadMore then re-arms paging
                        // with PAGE_SIZE after the counter is set back to 1.
                        mGenericRecommendAdapter.setNewData(newData);
                        mCurrentCounter = 1;
                        mGenericRecommendAdapter.openLoadMore(PAGE_SIZE, true);
                        activity_second_recommend_srl.setRefreshing(false);
                        // The end-of-data footer is removed only when both the footer layout and
                        // footview exist, which happens after a load-more has hit the end.
                        if (mGenericRecommendAdapter.getFooterLayout() != null && footview != null)
                            mGenericRecommendAdapter.getFooterLayout().removeView(footview);
                    }
                }, delayMillis);

            }
        });
    }
}
