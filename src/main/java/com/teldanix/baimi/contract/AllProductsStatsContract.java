package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface AllProductsStatsContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * Each of the four requests pairs with the callback of the same name. All four deliver
         * AllProductsBean, so the method called, not the payload type, tells the results apart.
         */
        void  requestTypeProducts(HashMap<String,String> hashMap);
        void  requestSortProducts(HashMap<String,String> hashMap);
        void  requestTbSortProducts(HashMap<String,String> hashMap);
        void  requestTbTypeProducts(HashMap<String,String> hashMap);
     }
    interface Callback extends BaseCallback{
        void onTypeProductsLoaded(AllProductsBean allProductsBean);
        void onSortProductsLoaded(AllProductsBean allProductsBean);
        void onTbSortProductsLoaded(AllProductsBean allProductsBean);
        void onTbTypeProductsLoaded(AllProductsBean allProductsBean);
     }
}
