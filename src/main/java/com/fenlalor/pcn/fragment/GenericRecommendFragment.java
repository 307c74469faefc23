/*
 * Shows recommended websites for one or more categories in a list, fetching each category's sites
 * over HTTP and letting the user open or add a site. initAdapter picks the mode from the category
 * list passed to newInstance. Several categories are fetched once with a large page size and shown
 * grouped. A single category gets pull-to-refresh and paged load-more through onRefresh and
 * onLoadMoreRequested. Both paths go through getData, which sends one request per category, counts
 * the responses in mCycleTimes and hands a merged, sorted list to an OnGetDataCallBack.
 */
package com.fenlalor.pcn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.activity.NewHomePageActivity;
import com.fenlalor.pcn.adapter.GenericRecommendAdapter;
import com.fenlalor.pcn.application.BaseFragment;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GenericRecommendFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    private AutoSwipeRefreshLayout fragment_recommend_srl;
    private RecyclerView fragment_recommend_rv;
    private GenericRecommendAdapter mGenericRecommendAdapter;
    private SegmentedGroup mSegmentedGroup;
    private List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> mData;
    private static final String KEY_CONTENT = "GenericRecommendFragment";
    private String mInterfacialTypeStr;
    /**
     * Page number sent with each request; starts at 1, is reset by onRefresh and is incremented by
     * onLoadMoreRequested.
     */
    private int mCurrentCounter = 1;
    /**
     * Sites requested per page; initAdapter raises it to 1000 when several categories are shown,
     * so each category comes back in one page.
     */
    private int PAGE_SIZE = 15;
    /**
     * Delay in milliseconds before refresh and load-more results are applied to the adapter.
     */
    private int delayMillis = 1000;
    /**
     * Points at the list being gathered by the latest getData round.
     */
    private List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> mNewData;
    /**
     * Number of category responses received in the current round; getData compares it to
     * mData.size() to know when every request is back, then resets it to 0. All rounds share this
     * one counter.
     */
    int mCycleTimes = 0;
    /**
     * mData must be set here before the view is created, since initAdapter reads it; if it is
     * null, nothing is loaded and no click listener is set.
     */
    public static GenericRecommendFragment newInstance(List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> content) {
        GenericRecommendFragment fragment = new GenericRecommendFragment();
        fragment.mData = content;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_generic_recommend, null);
        // The host activity's intent supplies the interfacial type, which both the adapter and
        // addWebsite use.
        mInterfacialTypeStr = mActivity.getIntent().getStringExtra("interfacial_type");
        initView(view);
        initAdapter();
        return view;
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mGenericRecommendAdapter = new GenericRecommendAdapter(mActivity,mInterfacialTypeStr,new ArrayList<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean>(){});
        fragment_recommend_rv.setHasFixedSize(true);
        fragment_recommend_rv.setLayoutManager(linearLayoutManager);
        fragment_recommend_rv.setAdapter(mGenericRecommendAdapter);
        if (mData != null) {
            // Example: three categories take this branch and get one fetch of up to 1000 sites
            // each, with swipe refresh disabled and no load-more; exactly one category takes the
            // else branch and pages 15 at a time.
            if (mData.size()!=1){
                PAGE_SIZE = 1000;
                fragment_recommend_srl.setEnabled(false);
                getData(mCurrentCounter, PAGE_SIZE, new OnGetDataCallBack() {
                    @Override
                    public void onSuccess(List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> newData) {
                        mGenericRecommendAdapter.setNewData(newData);
                    }
                });
            }else {
                mGenericRecommendAdapter.setOnLoadMoreListener(this);
                fragment_recommend_srl.setOnRefreshListener(this);
                fragment_recommend_srl.autoRefresh();
                // The first load is started by calling onRefresh directly.
                onRefresh();
            }

            mGenericRecommendAdapter.setListener(new GenericRecommendAdapter.OnAddClickListener() {
                @Override
                public void onAddClick(Object o) {
                    // Items already added open their address through ChoiceBrowserManager; others
                    // get the fixed icon colour and are passed to addWebsite as JSON.
                    FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean= (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean) o;
                    if (bean.isAdd()){
                        ChoiceBrowserManager.choiceBrowserToUse(mActivity, bean.getAddress());
                    }else {
                        bean.setIconcolor(Configure.ADD_NEW_RECOMMENT_WEBSITE_ICONCOLOR);
                        addWebsite(new Gson().toJson(bean));
                    }
                }
            });

        }

    }

    /**
     * Requests every category in mData and calls back once, after all of them have answered. Each
     * request takes its page and size from the fields mCurrentCounter and PAGE_SIZE.
     */
    private void getData(int page,int pageSize,OnGetDataCallBack callBack) {
        // Each round gathers into its own list, so an overlapping round cannot add to it.
        final List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> mNewData = new ArrayList<>();
        this.mNewData = mNewData;
        for (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean : mData) {
            HttpRequestModle.getSystemSites(getActivity(), bean.getTypeId(), mCurrentCounter, PAGE_SIZE, new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    String result = (String) object;
                    FirstLevelClassificationDeskTopResult firstLevelClassificationDeskTopResult=new Gson().fromJson(result,FirstLevelClassificationDeskTopResult.class);
                    if (mData.size()!=1 && firstLevelClassificationDeskTopResult != null && firstLevelClassificationDeskTopResult.isSuccess()) {
                        // with several categories, the category itself is listed ahead of its sites
                        mNewData.add(bean);
                    }
                    if (firstLevelClassificationDeskTopResult != null && firstLevelClassificationDeskTopResult.isSuccess()) {
                        List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> data = firstLevelClassificationDeskTopResult.getData();
                        if (data!=null && data.size()>0) {
                            for (FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean resultBean:data){
                                resultBean.setTypeId(bean.getTypeId());
                            }
                            // One response is added in a single call, so each category's header
                            // and its sites stay next to each other in the list.
                            mNewData.addAll(mNewData.size(), data);
                        } else {
                            // A successful response with no sites removes the header added above;
                            // in single-category mode no header was added, so this has no effect.
                            mNewData.remove(bean);
                        }
                    }
                    // Successful, empty and failed responses all count, so the round ends after
                    // exactly mData.size() responses.
                    mCycleTimes++;
                    if (mCycleTimes == mData.size()) {
                        mCycleTimes = 0;
                        System.out.println("GenericRecommendFragment请求的网络数据"+mNewData.size());
                        // Sorts by typeId parsed as an int, largest first: categories "7" and "3"
                        // come out as 7's group, then 3's. The sort is stable, so a header stays
                        // ahead of its own sites. A typeId that is not a decimal integer makes
                        // parseInt throw.
                        Collections.sort(mNewData, new Comparator<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean>() {
                            @Override
                            public int compare(FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean1, FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean bean2) {
                                return Integer.parseInt(bean2.getTypeId())-Integer.parseInt(bean1.getTypeId());
                            }
                        });
                        callBack.onSuccess(mNewData);
                    }
                }

                // A failed request is counted like a response with no sites, so the round still
                // completes.
                @Override
                public void onFailure(String errorMsg) {
                    Toast.makeText(mActivity, "获取数据失败" + errorMsg, Toast.LENGTH_SHORT).show();
                    // Gson returns null for a null string, so this adds nothing and only advances
                    // the response count.
                    onSuccess(null);
                }
            });
        }
    }

    /**
     * Adds the chosen site to the user's desktop. For the interfacial type FragmentNames[1], the
     * site goes back locally as a UserDesktopInfo event with no request. Otherwise it is saved on
     * the server, and the event carries null. The activity finishes only on the local path or on a
     * server success.
     */
    private void addWebsite(String userDesktopInfoJson) {
        if (mInterfacialTypeStr.equalsIgnoreCase(NewHomePageActivity.FragmentNames[1])){
            EventBus.getDefault().post(new EditOrAddGeZiEvent(mInterfacialTypeStr, new Gson().fromJson(userDesktopInfoJson, UserDesktopInfo.class)));
            mActivity.finish();
        }else {
            HttpRequestModle.modifyDiyIconByNodeId(getActivity(), userDesktopInfoJson, new HttpRequestModle.HttpRequestCallBack() {
                @Override
                public void onSuccess(Object object) {
                    String uu = (String) object;
                    try {
                        JSONObject JSONObject1 = new JSONObject(uu);
                        // getString and getBoolean throw JSONException when a key is missing,
                        // which is handled by the catch below.
                        String msg = JSONObject1.getString("msg");
                        boolean success = JSONObject1.getBoolean("success");
                        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                        if (success) {
                            // notify subscribers that the grid changed
                            EventBus.getDefault().post(new EditOrAddGeZiEvent(mInterfacialTypeStr, null));
                            mActivity.finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(mActivity, "格子操作失败,解析失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // On failure only a toast is shown, and the activity stays open.
                    Toast.makeText(mActivity, "格子操作失败" + errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void initView(View view) {
        mSegmentedGroup = (SegmentedGroup) view.findViewById(R.id.fragment_recommend_segmented);
        fragment_recommend_srl = (AutoSwipeRefreshLayout) view.findViewById(R.id.fragment_recommend_srl);
        fragment_recommend_rv = (RecyclerView) view.findViewById(R.id.fragment_recommend_rv);


    }
    /**
     * Reloads page 1 for the single category. After delayMillis it replaces the list, sets the
     * counter to 1 again and turns load-more back on for pages of PAGE_SIZE.
     */
    @Override
    public void onRefresh() {
        mCurrentCounter = 1;
            getData(mCurrentCounter, PAGE_SIZE, new OnGetDataCallBack() {
                @Override
                public void onSuccess(final List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> newData) {
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      mGenericRecommendAdapter.setNewData(newData);
                                                      mCurrentCounter = 1;
                                                      // Turns load-more back on after an earlier empty
                                                      // page switched it off through
                                                      // notifyDataChangedAfterLoadMore(false).
                                                      mGenericRecommendAdapter.openLoadMore(PAGE_SIZE, true);
                                                      fragment_recommend_srl.setRefreshing(false);
                                                      // drop the "no more data" footer added by a previous load
                                                      if (mGenericRecommendAdapter.getFooterLayout()!=null) {
                                                          if (footview != null)
                                                              mGenericRecommendAdapter.getFooterLayout().removeView(footview);
                                                      }
                                                  }
                                              },
                            delayMillis);
                }
            });


    }

    /**
     * Footer added once a load-more returns no sites; it is kept here so the next refresh can
     * remove it.
     */
    View footview;
    /**
     * Requests the next page for the single category. A non-empty result is appended; an empty one
     * ends load-more and adds the no-more-data footer. Example: right after a refresh at page 1,
     * the first call asks for page 2.
     */
    @Override
    public void onLoadMoreRequested() {
            mCurrentCounter = mCurrentCounter + 1;
            getData(mCurrentCounter, PAGE_SIZE, new OnGetDataCallBack() {
                @Override
                public void onSuccess(final List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> newData) {
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      if (newData != null && newData.size() > 0) {
                                                          mGenericRecommendAdapter.notifyDataChangedAfterLoadMore(newData, true);
                                                      } else {
                                                          Toast.makeText(mActivity, "已经没有更多数据了。。。", Toast.LENGTH_SHORT).show();
                                                          mGenericRecommendAdapter.notifyDataChangedAfterLoadMore(false);
                                                          footview = mActivity.getLayoutInflater().inflate(R.layout.not_loading, null, false);
                                                          mGenericRecommendAdapter.addFooterView(footview);
                                                      }
                                                  }
                                              },
                            delayMillis);
                }
            });

    }
    /**
     * Receives the merged, sorted list for one getData round; it is called once, when the last
     * category in that round answers.
     */
    private interface OnGetDataCallBack{
        void onSuccess(List<FirstLevelClassificationDeskTopResult.FirstLevelClassificationDeskTopBean> newData);
    }
}
