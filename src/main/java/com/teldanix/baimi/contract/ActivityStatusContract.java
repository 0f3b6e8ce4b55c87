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
 * Callback here carries the same results as ActivityContract.Callback. Neither can stand in for the
 * other, because they are distinct interfaces.
 */
public interface ActivityStatusContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * Status and detail take string maps. The page request takes id and page as ints, so
         * neither argument can be null.
         */
        void requestActivityStatus(HashMap<String,String>hashMap);
        void requestActivityPage(int id,int page);
        void requestActivityDetail(HashMap<String,String> hashMap);
        void showLoading();
        void hideLoading();
        void showEmpty();
        void showError();
        void retry();
    }
    interface Callback extends BaseCallback{
        void onActivityStatusLoaded(ActivityStatusBean activityStatusBean);
        void onAlipayCommandLoaded(AlipayCommand alipayCommand);
        void onAllProductsLoaded(AllProductsBean allProductsBean);
        void onFreeActivityStatusLoaded(FreeActivityStatusBean freeActivityStatusBean);
        void onSealsBannerLoaded(SealsBannerBean sealsBannerBean);
        /**
         * This carries the same payload type as onAllProductsLoaded. The method name is what tells
         * the two results apart.
         */
        void onAllProductsExtraLoaded(AllProductsBean allProductsBean);
        void showMsg(String msg);


    }
}
