/*
 * Declares three parallel product requests, each taking a string map, and three matching callbacks
 * that all receive AllProductsBean. Because the payload type is the same, only which callback
 * fires tells the first, second and third lists apart.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface AllProductsPageContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestProductsFirst(HashMap<String,String> hashMap);
        void requestProductsSecond(HashMap<String,String> hashMap);
        void requestProductsThird(HashMap<String,String> hashMap);
     }
    interface Callback extends BaseCallback{
        void onProductsFirstLoaded(AllProductsBean allProductsBean);
        void onProductsSecondLoaded(AllProductsBean allProductsBean);
        void onProductsThirdLoaded(AllProductsBean allProductsBean);
     }
}
