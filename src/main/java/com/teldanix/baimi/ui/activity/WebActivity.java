package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseCallback;

/**
 * A title bar over a web view. It shows the intent's "html" when given, else loads its "url";
 * the title is the intent's "title" or the screen's own, else the page's. Screens that ask the
 * server for their page get the callbacks' common part from here.
 */
public class WebActivity extends FragmentActivity implements BaseCallback {
    protected WebView webView;
    protected TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = (WebView) findViewById(R.id.wv_web);
        tvTitle = (TextView) findViewById(R.id.tv_title_include);
        findViewById(R.id.iv_back_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(getIntent().getStringExtra("title"));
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
    public void startProgressDialog(String message) {
    }

    @Override
    public void hidingProgressDialog() {
    }

    @Override
    public void getError(Throwable error) {
        ToastUtils.showShort("网络连接超时");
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
