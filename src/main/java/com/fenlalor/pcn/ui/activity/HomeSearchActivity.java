/*
 * Lets the user type a query or an address and opens the result in WebViewActivity. initSpinner
 * builds four search engine entries, each with an icon, a name and a base URL, and keeps the
 * selected entry's base URL in baseSearchUrl. A text watcher mirrors the input into searchContent
 * and toggles the delete icon. The keyboard search action calls search(), which turns the text
 * into either a full address or an engine query URL, hands it on and clears the field.
 */
package com.fenlalor.pcn.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.utils.JudgeIsUrlUtils;
import com.fenlalor.pcn.utils.Utils;
import com.fenlalor.pcn.view.Spinner.BrowserModel;
import com.fenlalor.pcn.view.Spinner.MySpinner;

import java.util.ArrayList;

public class HomeSearchActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.spinner)
    MySpinner spinner;
    @BindView(R.id.browserHintEv)
    EditText browserHintEv;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * Starts as the first entry's base URL and then follows the spinner selection.
     */
    private String baseSearchUrl;   //搜索基础url
    /**
     * Mirrors the field's text through afterTextChanged. search() may rewrite it with a scheme
     * prefix.
     */
    private String searchContent;

    @Override
    public int getContentView() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initData() {

    }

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
    public void initView() {
        //初始化 spinner
        initSpinner();
    }

    /**
     * 初始化 Spinner
     */
    private void initSpinner() {
        final ArrayList<BrowserModel> mBrowserModelList = new ArrayList<>();
        BrowserModel baidu = new BrowserModel();
        baidu.setBrowserIcon(ContextCompat.getDrawable(this, R.mipmap.icon_liulanqi_baidu));
        baidu.setBrowserName(getResources().getString(R.string.str_browser_baidu));
        baidu.setUrlHost(getResources().getString(R.string.str_browser_baidu_host));

        BrowserModel sourceLot = new BrowserModel();
        sourceLot.setBrowserIcon(ContextCompat.getDrawable(this, R.mipmap.icon_liulanqi_sogo));
        sourceLot.setBrowserName(getResources().getString(R.string.str_browser_sougou));
        sourceLot.setUrlHost(getResources().getString(R.string.str_browser_sougou_host));

        BrowserModel qihu = new BrowserModel();
        qihu.setBrowserIcon(ContextCompat.getDrawable(this, R.mipmap.icon_liulanqi_360));
        qihu.setBrowserName(getResources().getString(R.string.str_browser_360));
        qihu.setUrlHost(getResources().getString(R.string.str_browser_360_host));

        BrowserModel biying = new BrowserModel();
        biying.setBrowserIcon(ContextCompat.getDrawable(this, R.mipmap.icon_liulanqi_biying));
        biying.setBrowserName(getResources().getString(R.string.str_browser_biying));
        biying.setUrlHost(getResources().getString(R.string.str_browser_biying_host));

        mBrowserModelList.add(baidu);
        mBrowserModelList.add(sourceLot);
        mBrowserModelList.add(qihu);
        mBrowserModelList.add(biying);

        // Matches the initial selection index 0 that is passed to setData below.
        baseSearchUrl = mBrowserModelList.get(0).getUrlHost();

        //保存搜索引擎列表
        Utils.setBrowserModelList(mBrowserModelList);

        // 设置数据
        spinner.setData(mBrowserModelList, 0);
        // 监听
        spinner.setOnItemSelectedListener(new MySpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int p) {
                // p indexes the same list that was passed to setData, so it maps straight to that
                // entry.
                baseSearchUrl = mBrowserModelList.get(p).getUrlHost();
            }
        });
        //搜索
        browserHintEv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed (true) even when the text is empty, so an empty
                // field does nothing. Other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(searchContent)) {
                        search();
                    }
                    return true;
                }
                return false;
            }
        });

        browserHintEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText("") from search() and from the delete
                // button, so searchContent and the icon stay in step with the field.
                searchContent = s.toString();
                if (s.length() == 0) {
                    iv_delete.setVisibility(View.GONE);
                } else {
                    iv_delete.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * 搜索
     *
     */
    private void search() {
        if (!ObjectUtils.isEmpty(searchContent)) {
            //是否是网址
            String url;
            if (JudgeIsUrlUtils.isUrl(searchContent)) {
                if (!searchContent.matches("^((http|https)://).*")) {
                    searchContent = "http://" + searchContent;
                }
                url = searchContent;
            } else {
                // Non-URL text is appended to the selected engine's base URL as one query value.
                url = baseSearchUrl + Utils.escapeQueryValue(searchContent);
            }
            // Html.fromHtml turns entities into plain characters, for example "&amp;" into "&",
            // and drops tags.
            String fromHtml = Html.fromHtml(url).toString();

            Bundle bundle = new Bundle();
            bundle.putString("url", fromHtml);
            WebViewActivity.actionStart(HomeSearchActivity.this, bundle);
            // Clearing the field also empties searchContent and hides the delete icon through the
            // text watcher.
            browserHintEv.setText("");
        }
    }

    @OnClick({R.id.tv_cancel, R.id.iv_delete})
    @Override
    public void onClick(View view) {
        // Bound through ButterKnife for the two ids. Cancel closes the screen, and delete empties
        // both the field and searchContent.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_delete:
                searchContent = "";
                browserHintEv.setText("");
                break;
        }
    }
}
