/*
 * Shows a page the server chooses: subclasses pass a kind and a title, and onCreate sets the title
 * and asks the presenter for that kind's address. The callback then loads that address into the
 * web view.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;

import com.teldanix.baimi.bean.callback.SingleUrlBean;
import com.teldanix.baimi.contract.SingleUrlContract;
import com.teldanix.baimi.mvp.presenter.SingleUrlPresenter;

/**
 * A web screen on the page the server names for its kind, under a fixed title.
 */
public class UrlActivity extends WebActivity implements SingleUrlContract.Callback {
    private final String kind;
    private final String title;

    public UrlActivity(String kind, String title) {
        this.kind = kind;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the base onCreate, this replaces any title extra the base applied, and the
        // page title no longer fills the bar because it is no longer empty.
        tvTitle.setText(title);
        new SingleUrlPresenter(this).requestUrl(kind);
    }

    @Override
    public void onUrlLoaded(SingleUrlBean singleUrlBean) {
        load(singleUrlBean.getUrl());
    }
}
