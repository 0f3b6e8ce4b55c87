package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.ActivityStatusBean;
import com.teldanix.baimi.bean.callback.AlipayCommand;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.FreeActivityStatusBean;
import com.teldanix.baimi.bean.callback.SealsBannerBean;

import java.util.HashMap;

/**
 * Callback here carries the same results as ActivityContract.Callback. Neither can stand in for the
 * other, because they are distinct interfaces.
 */
public interface ActivityStatusContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * The selected products and the banner click take string maps. The home products take
         * their page and page size as ints.
         */
        void requestSelectedProducts(HashMap<String,String>hashMap);
        void requestHomeProducts(int page,int pageSize);
        void reportBannerClick(HashMap<String,String> hashMap);
        void requestBanners();
        void requestActivityStatus();
        void requestAlipayCommand();
        void requestFreeActivity();
        void requestActivities();
    }
    interface Callback extends BaseCallback{
        void onActivityStatusLoaded(ActivityStatusBean activityStatusBean);
        void onAlipayCommandLoaded(AlipayCommand alipayCommand);
        void onHomeProductsLoaded(AllProductsBean allProductsBean);
        void onFreeActivityStatusLoaded(FreeActivityStatusBean freeActivityStatusBean);
        void onSealsBannerLoaded(SealsBannerBean sealsBannerBean);
        /**
         * This carries the same payload type as onHomeProductsLoaded. The method name is what tells
         * the two results apart.
         */
        void onSelectedProductsLoaded(AllProductsBean allProductsBean);
        void showMsg(String msg);


    }
}
