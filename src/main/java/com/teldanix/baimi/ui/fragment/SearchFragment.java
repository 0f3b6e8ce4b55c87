package com.teldanix.baimi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.SearchH5HelpUrlBean;
import com.teldanix.baimi.view.SlideScrollView;

/**
 * The search tab: the search box, history and hot words of SearchFragmentTb (on its default
 * platform, without the platform tabs), with the search help page the server names under them.
 * ivSearchPic, etSearchKeyword, tvWifi and llWifiSearch are SearchFragmentTb's fields.
 */
public class SearchFragment extends SearchFragmentTb {
    @BindView(R.id.tv_search_search)
    TextView tvSearchSearch;
    @BindView(R.id.wv_search)
    WebView wvSearch;
    @BindView(R.id.ll_search_history_item)
    LinearLayout llHistoryItem;
    @BindView(R.id.ll_search_hot_item)
    LinearLayout llHotItem;
    @BindView(R.id.ll_search_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_search_hot)
    LinearLayout llHot;
    @BindView(R.id.ssv_search)
    SlideScrollView ssvSearch;
    @BindView(R.id.rel_search_search)
    RelativeLayout relSearchSearch;
    @BindView(R.id.iv_search_delete)
    ImageView ivDelete;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // SearchFragmentTb's code works on its own fields: point them at this layout's views.
        llSearchHistoryItem = llHistoryItem;
        llSearchHistory = llHistory;
        llSearchHotItem = llHotItem;
        llSearchHot = llHot;
        ivSearchDelete = ivDelete;
        tvSearch = tvSearchSearch;
        return view;
    }

    @Override
    public void initDate() {
        wvSearch.setWebViewClient(new WebViewClient());
        initSearch();
    }

    @Override
    public void onHelpUrlLoaded(SearchH5HelpUrlBean bean) {
        super.onHelpUrlLoaded(bean);
        wvSearch.loadUrl(bean.getUrl());
    }
}
