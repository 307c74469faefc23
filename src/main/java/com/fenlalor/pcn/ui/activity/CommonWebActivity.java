/*
 * Loads the URL passed in the "url" extra into a WebView with JavaScript and DOM storage turned
 * on, and shows each page title in the title view. Back first steps through the WebView history
 * and only leaves the screen once there is none left. onDestroy stops loading and destroys the
 * WebView. No model, view or presenter is created.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;

/**
 * 通用网页（协议、说明等）：在应用内打开 url，标题取网页标题。
 */
public class CommonWebActivity extends BaseActivity {
    private static final String URL = "url";

    private WebView mWebView;

    /**
     * initData reads the URL under the same key, so starting this screen any other way leaves that
     * URL null.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        mWebView = findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks loading inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
    }

    @Override
    protected void initData() {
        // Needs the mWebView that initView assigned.
        mWebView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        // The back icon also calls this method, so it and the system back key share the same
        // history walk.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity that is destroyed before initView has assigned the
        // WebView.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
