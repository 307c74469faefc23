/*
 * A search screen with a browser chooser, recent and hot search tag lists, and a text box. A
 * search starts from the IME search action, the Enter key or the cancel/search button. Each path
 * adds the trimmed keyword to the recent list. Then, when the screen was launched with interface
 * HomeFragment, it opens WebViewActivity with a URL; otherwise it asks the presenter for matching
 * system sites. The presenter answers through updateView: flag 1 fills the hot tags and flag 2
 * forwards the sites to FactoryActivity. Recent searches load from app_constant preferences as a
 * JSON string list, and the chosen browser index is kept in user_info.
 */
package com.fenlalor.pcn.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.mvp.model.SearchModel;
import com.fenlalor.pcn.mvp.presenter.SearchPresenterImpl;
import com.fenlalor.pcn.mvp.view.SearchView;
import com.fenlalor.pcn.utils.JudgeIsUrlUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.Spinner.BrowserModel;
import com.fenlalor.pcn.view.Spinner.MySpinner;
import com.fenlalor.pcn.view.flowlayout.FlowLayout;
import com.fenlalor.pcn.view.flowlayout.FlowTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity<SearchModel, SearchView, SearchPresenterImpl> implements SearchView, View.OnKeyListener {

    @BindView(R.id.toolbar_spinner)
    MySpinner toolbarSpinner;
    @BindView(R.id.toolbar_browserHintTv)
    EditText toolbarBrowserHintTv;
    @BindView(R.id.toolbar_browserSeachIv)
    ImageView toolbarBrowserSeachIv;
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.recentlyTitleTv)
    TextView recentlyTitleTv;
    @BindView(R.id.recentlyDeleteIv)
    ImageView recentlyDeleteIv;
    @BindView(R.id.recentlyTitleLayout)
    RelativeLayout recentlyTitleLayout;
    @BindView(R.id.recentlyFv)
    FlowLayout recentlyFv;
    @BindView(R.id.hotTitleTv)
    TextView hotTitleTv;
    @BindView(R.id.hotSearchFv)
    FlowLayout hotSearchFv;
    @BindView(R.id.searchBoxLayout)
    RelativeLayout searchBoxLayout;
    @BindView(R.id.titleLayout)
    RelativeLayout titleLayout;

    /**
     * Index into mBrowserModelList of the selected browser, saved under user_info/browser.
     */
    private int currentPosition;
    private int spanCount = 4;

    /**
     * Trimmed text of the search box, refreshed after every edit. All search paths read this field
     * rather than the view.
     */
    private String keyword = "";
    /**
     * Only the value HomeFragment chooses a web search over a site search.
     */
    private String interfaceStr = "";
    /**
     * Search URL prefix of the chosen browser; the encoded keyword is appended to it.
     */
    private String baseSerachUrl = "";

    private String search_json;

    /**
     * 浏览器
     */
    private ArrayList<BrowserModel> mBrowserModelList;
    /**
     * 最近搜索
     */
    private ArrayList<String> recentSearchList;
    /**
     * 热门搜索
     */
    private ArrayList<String> hotSearchList;
    /**
     * 添加网站数据
     */
    private ArrayList<WebSiteInfoSystemBean> webSiteInfoSystemBeanList;
    /**
     * 模式（1：热门搜索，2：搜索结果）
     */
    public static final int HOTSEARCH = 1;
    public static final int SEARCHRESULT = 2;

    private FlowTagAdapter mRecentlyAdapter, mHotSearchAdapter;

    /**
     * True while the box is empty, which makes cancelTv close the screen; false makes it run a
     * search.
     */
    private boolean isCancel = true;

    /**
     * Paging sent to searchSystemSites. It is not changed in this class, so each request asks for
     * page 1 with 20 items.
     */
    private int pageindex = 1;
    private int pagesize = 20;
    /**
     * Passed on to FactoryActivity with the search results; it is 0 when the extra is absent.
     */
    private int desktopid;

    @Override
    protected void initData() {
        // A missing extra leaves this null, which does not equal HomeFragment, so searches go to
        // the presenter.
        interfaceStr = getIntent().getStringExtra("interface");
        desktopid = getIntent().getIntExtra("desktopid", 0);
        mBrowserModelList = Utils.getBrowserModelList();
        recentSearchList = new ArrayList<>();
        hotSearchList = new ArrayList<>();
        webSiteInfoSystemBeanList = new ArrayList<>();
        //获取热门搜索
        presenter.getHotSearchKeys();
        //获取存储的SharePreferences中记录的搜索记录
        search_json = SPUtils.getInstance("app_constant").getString("searchList", "");
        // Stored JSON such as ["news","maps"] is parsed as a list of strings and appended to the
        // recent list.
        if (!ObjectUtils.isEmpty(search_json)) {
            recentSearchList.addAll(new Gson().fromJson(search_json, new TypeToken<List<String>>() {
            }.getType()));
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public SearchModel createModel() {
        return new SearchModel();
    }

    @Override
    public SearchPresenterImpl createPresenter() {
        return new SearchPresenterImpl(this);
    }

    @Override
    public SearchView createView() {
        return this;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initSpinner();
        initFlowRecycler();
        // Switches cancelTv between cancel and search as the box becomes empty or non-empty. The
        // check uses untrimmed text, so typing only spaces shows search while keyword stays empty,
        // and a tap then does nothing.
        toolbarBrowserHintTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (ObjectUtils.isEmpty(s)) {
                    isCancel = true;
                    cancelTv.setText(getString(R.string.str_cancel));
                } else {
                    isCancel = false;
                    cancelTv.setText(getString(R.string.rc_search));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString().trim();
            }
        });
        //回车键执行搜索
        toolbarBrowserHintTv.setOnKeyListener(this);
        // Runs a search only for a non-empty keyword, but consumes the search action either way;
        // other actions are not consumed.
        toolbarBrowserHintTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(keyword)) {
                        KeyboardUtils.hideSoftInput(SearchActivity.this);
                        mRecentlyAdapter.addItem(keyword);
                        if (ObjectUtils.equals(interfaceStr, "HomeFragment")) {
                            search();
                        } else {
                            presenter.searchSystemSites(pageindex, pagesize, keyword);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the box when the screen is hidden also fires the watcher, which resets keyword
        // to empty and the button to cancel.
        toolbarBrowserHintTv.setText("");
    }

    /**
     * Restores the saved browser index, defaulting to 0, and looks up its URL prefix. A new
     * selection is saved at once.
     */
    private void initSpinner() {
        //当前选择浏览器
        currentPosition = SPUtils.getInstance("user_info").getInt("browser", 0);
        baseSerachUrl = mBrowserModelList.get(currentPosition).getUrlHost();
        toolbarSpinner.setData(mBrowserModelList);
        toolbarSpinner.setOnItemSelectedListener(new MySpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                SPUtils.getInstance("user_info").put("browser", position);
                currentPosition = position;
                baseSerachUrl = mBrowserModelList.get(currentPosition).getUrlHost();
            }
        });
    }

    private void initFlowRecycler() {
        // Tapping a tag in either list only fills the box; the search still needs the button,
        // Enter or the IME action.
        mRecentlyAdapter = new FlowTagAdapter(this, recentSearchList, R.layout.item_flow);
        mRecentlyAdapter.setOnClickListener(new FlowTagAdapter.OnClickListener() {
            @Override
            public void onClick(View view, String keyword) {
                toolbarBrowserHintTv.setText(keyword);
            }
        });
        recentlyFv.setAdapter(mRecentlyAdapter);
        mHotSearchAdapter = new FlowTagAdapter(this, hotSearchList, R.layout.item_flow);
        mHotSearchAdapter.setOnClickListener(new FlowTagAdapter.OnClickListener() {
            @Override
            public void onClick(View view, String keyword) {
                toolbarBrowserHintTv.setText(keyword);
            }
        });
        hotSearchFv.setAdapter(mHotSearchAdapter);
    }

    /**
     * 执行搜索
     */
    private void search() {
        String url;
        //判断链接类型
        if (JudgeIsUrlUtils.isUrl(keyword)) {
            if (!keyword.matches("^((http|https)://).*")) {
                keyword = "http://" + keyword;
            }
            url = keyword;
        } else {
            url = baseSerachUrl + Uri.encode(keyword);
        }
        // Decodes HTML entities in the final URL, so &amp; becomes &.
        url = Html.fromHtml(url).toString();
        //执行搜索操作
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewActivity.actionStart(SearchActivity.this, bundle);
    }

    @OnClick({R.id.cancelTv, R.id.recentlyDeleteIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // With an empty box this closes the screen; otherwise it searches like the Enter key,
            // but leaves the keyboard open.
            case R.id.cancelTv://取消与搜索
                if (isCancel) {
                    finish();
                } else if (!TextUtils.isEmpty(keyword)) {
                    mRecentlyAdapter.addItem(keyword);
                    //如果是从首页进入
                    if (ObjectUtils.equals(interfaceStr, "HomeFragment")) {
                        search();
                    } else {
                        presenter.searchSystemSites(pageindex, pagesize, keyword);
                    }

                }
                break;
            case R.id.recentlyDeleteIv://清空历史搜索记录
                // Clears the recent search tags held by the adapter.
                mRecentlyAdapter.empty();
                break;
        }
    }

    @Override
    public void updateView(Object object, int flag) {
        switch (flag) {
            case HOTSEARCH://热门搜索
                hotSearchList.clear();
                hotSearchList.addAll((List<String>) object);
                mHotSearchAdapter.setDatas(hotSearchList);
                mHotSearchAdapter.notifyDataSetChanged();
                break;
            case SEARCHRESULT:
                // The results are copied into the field because putParcelableArrayList needs an
                // ArrayList.
                webSiteInfoSystemBeanList.clear();
                webSiteInfoSystemBeanList.addAll((List<WebSiteInfoSystemBean>) object);
                Bundle bdb = new Bundle();
                bdb.putString("activityName", "AddCardFragment");
                bdb.putString("type", "SearchResult");
                bdb.putString("keyword", keyword);
                bdb.putInt("desktopid", desktopid);
                bdb.putParcelableArrayList("dataList", webSiteInfoSystemBeanList);
                // Opens the results screen with request code 1101 and the keyword, desktop id and
                // site list.
                FactoryActivity.actionStart(SearchActivity.this, bdb, 1101, null);
                break;
        }
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (TextUtils.isEmpty(keyword)) {
                return false;
            }
            KeyboardUtils.hideSoftInput(this);
            mRecentlyAdapter.addItem(keyword);
            //如果是从首页进入
            if (ObjectUtils.equals(interfaceStr, "HomeFragment")) {
                search();
            } else {
                presenter.searchSystemSites(pageindex, pagesize, keyword);
            }
        }
        return false;
    }
}
