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
public class SealsPresenter2 extends BasePresenter<ActivityContract.Callback> implements ActivityContract.Presenter {
    public SealsPresenter2(ActivityContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestActivityPage(int id, int page) {
        post("home/selected", params("platform", "2", "currPage", String.valueOf(id), "pageSize", String.valueOf(page)), AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onAllProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestActivityData(HashMap<String, String> hashMap) {
        post("home/bannerClick", hashMap, CommonBean.class, null);
    }

    @Override
    public void requestActivityCount(int id, int page) {
        post("home/products", params("platform", "2", "currPage", String.valueOf(id), "pageSize", String.valueOf(page)), AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onSealsProductsLoaded(bean);
            }
        });
    }

    @Override
    public void showLoading() {
        post("home/banners", params("platform", "2"), SealsBannerBean.class, new Answer<SealsBannerBean>() {
            @Override
            public void onAnswer(SealsBannerBean bean) {
                callback.onBannerLoaded(bean);
            }
        });
    }

    @Override
    public void hideLoading() {
        post("home/activityStatus", params(), ActivityStatusBean.class, new Answer<ActivityStatusBean>() {
            @Override
            public void onAnswer(ActivityStatusBean bean) {
                callback.onActivityStatusLoaded(bean);
            }
        });
        showEmpty();
    }

    @Override
    public void showEmpty() {
        post("home/alipayCommand", params(), AlipayCommand.class, new Answer<AlipayCommand>() {
            @Override
            public void onAnswer(AlipayCommand bean) {
                callback.onAlipayCommandLoaded(bean);
            }
        });
    }

    @Override
    public void showError() {
        post("home/freeActivity", params(), FreeActivityStatusBean.class, new Answer<FreeActivityStatusBean>() {
            @Override
            public void onAnswer(FreeActivityStatusBean bean) {
                callback.onFreeActivityStatusLoaded(bean);
            }
        });
    }

    @Override
    public void retry() {
        hideLoading();
        showError();
    }
}
