/*
 * Shows the help centre in the inherited web view: after the base onCreate sets up the page, the
 * presenter fetches the address and its callback hands it to load.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;

import com.teldanix.baimi.bean.callback.getHelperCenterBean;
import com.teldanix.baimi.contract.HelperCenterContract;
import com.teldanix.baimi.mvp.presenter.HelperCenterPresenter;

/**
 * The help centre: the web page whose address the server gives.
 */
public class HelperCenterActivity extends WebActivity implements HelperCenterContract.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("帮助中心");
        new HelperCenterPresenter(this).requestHelperCenter();
    }

    @Override
    public void onHelperCenterLoaded(getHelperCenterBean helperCenterBean) {
        // load ignores a null address, which leaves the page blank.
        load(helperCenterBean.getHelpCenterUrl());
    }
}
