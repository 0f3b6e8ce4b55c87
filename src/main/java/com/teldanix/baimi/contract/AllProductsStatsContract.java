package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface AllProductsStatsContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * Each of the four requests pairs with the callback of the same letter. All four deliver
         * AllProductsBean, so the method called, not the payload type, tells the results apart.
         */
        void  requestProductsA(HashMap<String,String> hashMap);
        void  requestProductsB(HashMap<String,String> hashMap);
        void  requestProductsC(HashMap<String,String> hashMap);
        void  requestProductsD(HashMap<String,String> hashMap);
     }
    interface Callback extends BaseCallback{
        void onProductsALoaded(AllProductsBean allProductsBean);
        void onProductsBLoaded(AllProductsBean allProductsBean);
        void onProductsCLoaded(AllProductsBean allProductsBean);
        void onProductsDLoaded(AllProductsBean allProductsBean);
     }
}
