package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.TbCouponBean;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.ProductDetailTbBean;
import com.teldanix.baimi.bean.callback.ProductShareBean;

import java.util.HashMap;

/**
 * Presenter has five request methods and View has four result methods. A View implementer must
 * define all four, even on a screen that uses only one request.
 */
public interface ProductListContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter{
        void requestProductDetail(HashMap<String,String> hashMap);
        void requestProductShare(HashMap<String,String> hashMap);
        void requestRelatedProducts(HashMap<String,String> hashMap);
        void requestCoupon(HashMap<String,String> hashMap);
        /**
         * This takes the same HashMap shape as the others. Numbers must be turned into strings
         * before they are put in the map.
         */
        void requestBannerProductDetail(HashMap<String,String> hashMap);
    }
    interface View extends BaseCallback{
        void onCouponLoaded(TbCouponBean tbCouponBean);
        void onAllProductsLoaded(AllProductsBean allProductsBean);
        void onProductDetailLoaded(ProductDetailTbBean productDetailTbBean);
        void onProductShareLoaded(ProductShareBean productShareBean);

    }
}
