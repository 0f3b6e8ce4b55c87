package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ActivityStatusBean;
import com.teldanix.baimi.bean.callback.AlipayCommand;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.FreeActivityStatusBean;
import com.teldanix.baimi.bean.callback.SealsBannerBean;

import java.util.HashMap;

/**
 * Callback carries the same six results as ActivityStatusContract.Callback, two of them under
 * other names, and Java treats the two as unrelated types. A class serving both must implement
 * each interface separately.
 */
public interface ActivityContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestActivityPage(int id,int page);
        void requestActivityData(HashMap<String,String> hashMap);
        void requestActivityCount(int id,int page);
        /**
         * The loading, empty, error and retry hooks belong to Presenter itself. Every implementer must
         * provide all of them.
         */
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showError();
        void retry();
    }

    interface Callback extends BaseCallback {
        void onActivityStatusLoaded(ActivityStatusBean activityStatusBean);
        void onAlipayCommandLoaded(AlipayCommand  alipayCommand);
        void onAllProductsLoaded(AllProductsBean allProductsBean);
        void onFreeActivityStatusLoaded(FreeActivityStatusBean freeActivityStatusBean);
        void onBannerLoaded(SealsBannerBean sealsBannerBean);
        /**
         * This carries the same AllProductsBean as onAllProductsLoaded. Only the method name marks
         * it as the extra result.
         */
        void onSealsProductsLoaded(AllProductsBean allProductsBean);
        void showMsg(String msg);


    }
}
