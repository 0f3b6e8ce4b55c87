package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.ActivityStatusBean;
import com.teldanix.baimi.bean.callback.AlipayCommand;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.FreeActivityStatusBean;
import com.teldanix.baimi.bean.callback.SealsBannerBean;

import java.util.HashMap;

/**
 * Callback carries the same six results as ActivityStatusContract.Callback, the banners under
 * another name, and Java treats the two as unrelated types. A class serving both must implement
 * each interface separately.
 */
public interface ActivityContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestSelectedProducts(int page,int pageSize);
        void reportBannerClick(HashMap<String,String> hashMap);
        void requestHomeProducts(int page,int pageSize);
        /**
         * requestActivityStatus also asks for the Alipay command, and requestActivities asks for
         * the status and the free activity together.
         */
        void requestBanners();
        void requestActivityStatus();
        void requestAlipayCommand();
        void requestFreeActivity();
        void requestActivities();
    }

    interface Callback extends BaseCallback {
        void onActivityStatusLoaded(ActivityStatusBean activityStatusBean);
        void onAlipayCommandLoaded(AlipayCommand  alipayCommand);
        void onSelectedProductsLoaded(AllProductsBean allProductsBean);
        void onFreeActivityStatusLoaded(FreeActivityStatusBean freeActivityStatusBean);
        void onBannerLoaded(SealsBannerBean sealsBannerBean);
        /**
         * This carries the same AllProductsBean as onSelectedProductsLoaded. Only the method name
         * tells the home products from the selected ones.
         */
        void onHomeProductsLoaded(AllProductsBean allProductsBean);
        void showMsg(String msg);


    }
}
