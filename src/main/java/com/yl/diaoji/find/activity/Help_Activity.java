/*
 * Shows a full-screen WebView inside the base layout and loads the page the starting intent names,
 * falling back to Const.URL_HRLP and the title 帮助 when the extras are absent. onCreate must create
 * and attach mWebView before calling initData, which configures and loads it.
 */
package com.yl.diaoji.find.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.yl.diaoji.main.activity.BaseActivity;
import com.yl.diaoji.utils.Const;

/**
 * 网页：帮助、用户协议、意见反馈、天气等，地址由 "url" 传入，标题由 "shuiyu" 传入
 */
public class Help_Activity extends BaseActivity {
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mBaseLayout.addView(mWebView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initData();
        initEvent();
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("shuiyu");
        mTitle.setText(title != null ? title : "帮助");
        String url = getIntent().getStringExtra("url");
        // JavaScript is off by default in a WebView, so pages relying on scripts would not run
        // without this.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, following a link hands the URL to an outside browser; this
        // keeps navigation inside the view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(url != null ? url : Const.URL_HRLP);
    }

    @Override
    public void initEvent() {
        back(mActivity);
    }
}
