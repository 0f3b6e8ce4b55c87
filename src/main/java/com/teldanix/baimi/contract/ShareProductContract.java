package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface ShareProductContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter{
        void requestDiscountProducts(HashMap<String, String> hashMap);
        void requestTbDiscountProducts(HashMap<String, String> hashMap);
        /**
         * Each of the three requests has its callback. All three carry AllProductsBean, so the
         * method called is what separates the Pinduoduo discounts, the Taobao discounts and the
         * Taobao high-commission list.
         */
        void requestTbHighCommissionProducts(HashMap<String, String> hashMap);
    }
    interface Callback extends BaseCallback{
        void onDiscountProductsLoaded(AllProductsBean discountProducts);
        void onTbDiscountProductsLoaded(AllProductsBean tbDiscountProducts);
        void onTbHighCommissionProductsLoaded(AllProductsBean tbHighCommissionProducts);

    }
}
