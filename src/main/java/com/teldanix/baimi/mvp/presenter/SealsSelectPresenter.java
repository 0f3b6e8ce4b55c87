/*
 * Feeds a selection page for the platform coded "2": banners, selected and home product lists,
 * activity status with its AlipayCommand, and the free activity. Each request goes out through the
 * inherited post and its answer goes to one view method; banner clicks are posted with no Answer.
 * requestActivities loads all activity data. It calls requestActivityStatus, which also posts
 * requestAlipayCommand, and then requestFreeActivity, so three posts go out from one call.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.ActivityStatusBean;
import com.teldanix.baimi.bean.callback.AlipayCommand;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.FreeActivityStatusBean;
import com.teldanix.baimi.bean.callback.SealsBannerBean;
import com.teldanix.baimi.contract.ActivityContract;

import java.util.HashMap;

/**
 * The Pinduoduo selection page: banners, red packet with the Alipay command, free activity and its two
 * product lists.
 */
public class SealsSelectPresenter extends BasePresenter<ActivityContract.Callback> implements ActivityContract.Presenter {
    public SealsSelectPresenter(ActivityContract.Callback callback) {
        super(callback);
    }

    /**
     * Builds the map here with platform "2", currPage and pageSize as decimal strings; page 3 with
     * pageSize 20 sends currPage "3" and pageSize "20".
     */
    @Override
    public void requestSelectedProducts(int page, int pageSize) {
        post("home/selected", params("platform", "2", "currPage", String.valueOf(page), "pageSize", String.valueOf(pageSize)), AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onSelectedProductsLoaded(bean);
            }
        });
    }

    /**
     * Passes null in place of an Answer, so this method calls no view method.
     */
    @Override
    public void reportBannerClick(HashMap<String, String> hashMap) {
        post("home/bannerClick", hashMap, CommonBean.class, null);
    }

    @Override
    public void requestHomeProducts(int page, int pageSize) {
        post("home/products", params("platform", "2", "currPage", String.valueOf(page), "pageSize", String.valueOf(pageSize)), AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onHomeProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestBanners() {
        post("home/banners", params("platform", "2"), SealsBannerBean.class, new Answer<SealsBannerBean>() {
            @Override
            public void onAnswer(SealsBannerBean bean) {
                callback.onBannerLoaded(bean);
            }
        });
    }

    /**
     * Calling this also posts the AlipayCommand request right after. A view that calls both this
     * and requestAlipayCommand therefore sends that request twice.
     */
    @Override
    public void requestActivityStatus() {
        post("home/activityStatus", params(), ActivityStatusBean.class, new Answer<ActivityStatusBean>() {
            @Override
            public void onAnswer(ActivityStatusBean bean) {
                callback.onActivityStatusLoaded(bean);
            }
        });
        requestAlipayCommand();
    }

    @Override
    public void requestAlipayCommand() {
        post("home/alipayCommand", params(), AlipayCommand.class, new Answer<AlipayCommand>() {
            @Override
            public void onAnswer(AlipayCommand bean) {
                callback.onAlipayCommandLoaded(bean);
            }
        });
    }

    @Override
    public void requestFreeActivity() {
        post("home/freeActivity", params(), FreeActivityStatusBean.class, new Answer<FreeActivityStatusBean>() {
            @Override
            public void onAnswer(FreeActivityStatusBean bean) {
                callback.onFreeActivityStatusLoaded(bean);
            }
        });
    }

    /**
     * The three posts leave in the order status, command, free activity; nothing here makes their
     * answers arrive in that order.
     */
    @Override
    public void requestActivities() {
        requestActivityStatus();
        requestFreeActivity();
    }
}
