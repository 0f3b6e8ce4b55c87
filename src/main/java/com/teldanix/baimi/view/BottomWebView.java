package com.teldanix.baimi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The super member page's web view, above the page's bottom button; the page's links open in it.
 */
public class BottomWebView extends WebView {
    public BottomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }
}
