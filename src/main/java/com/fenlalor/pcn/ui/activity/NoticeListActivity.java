/*
 * Shows notices fetched from NewHomeModel in a vertical list that ends with a fixed "no more"
 * footer. A non-empty response replaces the list in place and is also saved as JSON in shared
 * preferences under "news_notice_cache". Tapping a notice opens its address in WebViewActivity.
 * initNewsRecycle runs before the request so that mNewsAdapter exists by the time onSuccess calls
 * notifyDataSetChanged.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.google.gson.Gson;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.home.NewHomeModel;
import com.fenlalor.pcn.language.CommSharedUtil;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.ui.adapter.NewsAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener ,View.OnClickListener{
    @BindView(R.id.recycleView)
    RecyclerView newsRecycle;
    private NewsAdapter mNewsAdapter;
    /**
     * The adapter is built around this list, so updates refill it in place instead of assigning a
     * new list.
     */
    private List<NewsBean> mNewsBeans = new ArrayList<>();


    /**
     * Starts the screen from any Context without extras.
     */
    public static void actionStart(Context mContext){
        Intent intent = new Intent(mContext,NoticeListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_notice_list;
    }

    @Override
    public Model createModel() {
        return null;
    }


    @Override
    public void initView() {
        initNewsRecycle();
        new NewHomeModel().getNotices(this, true, new ModelCallback<ArrayList<NewsBean>>() {
            @Override
            public void onSuccess(ArrayList<NewsBean> result) {
                // A null or empty response leaves both the shown list and the cache unchanged. A
                // failure does the same.
                if (!ObjectUtils.isEmpty(result)) {
                    mNewsBeans.clear();
                    mNewsBeans.addAll(result);
                    // The cache gets exactly the list that is about to be shown.
                    String noticeCache = new Gson().toJson(mNewsBeans);
                    CommSharedUtil.getInstance(NoticeListActivity.this).putString("news_notice_cache", noticeCache);
                    mNewsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void initNewsRecycle() {
        mNewsAdapter = new NewsAdapter(mNewsBeans);
        newsRecycle.setLayoutManager(new LinearLayoutManager(this));
        newsRecycle.setHasFixedSize(true);
        newsRecycle.setNestedScrollingEnabled(false);
        newsRecycle.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(this);
        // The footer is added once and stays in place, so it shows even when no notices have
        // loaded.
        TextView mNoNewsTv = new TextView(this);
        mNoNewsTv.setHeight(SizeUtils.dp2px(45));
        mNoNewsTv.setTextSize(13);
        mNoNewsTv.setTextColor(ContextCompat.getColor(this, R.color.grayTxetHintColor));
        mNoNewsTv.setGravity(Gravity.CENTER);
        mNoNewsTv.setText(getString(R.string.str_no_more));
        mNewsAdapter.addFooterView(mNoNewsTv);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = mNewsBeans.get(position);
        // Prefix a scheme only when the address has none
        String url = (newsBean.getUrl().contains("http://") || newsBean.getUrl().contains("https://"))?newsBean.getUrl():"http://" + newsBean.getUrl();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        WebViewActivity.actionStart(this,bundle);
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Only the back view is bound to this handler, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
