package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface AllProductsContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * The Pinduoduo and the Taobao search report through separate callbacks with the same bean.
         * The receiver can tell the two platforms apart only by which method is called.
         */
        void requestAllProducts(HashMap<String,String> hashMap);
        void requestTbProducts(HashMap<String,String> hashMap);
    }
    interface Callback extends BaseCallback{
        void onAllProductsLoaded(AllProductsBean allProductsBean);
        void onTbProductsLoaded(AllProductsBean allProductsBean);
    }
}
