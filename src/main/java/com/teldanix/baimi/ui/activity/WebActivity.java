package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teldanix.baimi.R;
import com.teldanix.baimi.base.TitleActivity;

/**
 * A title bar over a web view. It shows the intent's "html" when given, else loads its "url";
 * the title is the intent's "title" or the screen's own, else the page's. Screens that ask the
 * server for their page get the callbacks' common part from here.
 */
public class WebActivity extends TitleActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web, getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.wv_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (tvTitle.getText().length() == 0) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        String html = getIntent().getStringExtra("html");
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            load(getIntent().getStringExtra("url"));
        }
    }

    protected void load(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
