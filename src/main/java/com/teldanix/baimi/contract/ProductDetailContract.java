/*
 * Pairs the product detail screen's view with its presenter. Each presenter request takes a
 * HashMap of parameters, and in ProductDetailPresenter each request answers through exactly one
 * view method. The Pdd requests answer through the Pdd or hide-collect variants.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ProductDetailBean;
import com.teldanix.baimi.bean.callback.ProductShareBean;

import java.util.HashMap;

/**
 * A product's detail in either mode: the plain one by productId, the Pinduoduo one ("Pdd") by
 * platformProductId and sortId.
 */
public interface ProductDetailContract {
    interface ProductDetailView extends BaseCallback {
        void showProductDetail(ProductDetailBean productDetailBean);

        /**
         * The Pdd detail answer arrives here instead of at showProductDetail, so the view can tell
         * which mode a detail belongs to.
         */
        void showProductDetailAndHideCollect(ProductDetailBean productDetailBean);

        void showCollectResult(CommonBean commonBean);

        void showShareResult(ProductShareBean productShareBean);

        void showPddShareResult(ProductShareBean productShareBean);

        void showProducts(AllProductsBean allProductsBean);

        void showPddProducts(AllProductsBean allProductsBean);
    }

    /**
     * Parameters travel as string maps, so keys such as productId or sortId are not checked at
     * compile time.
     */
    interface ProductDetailPresenterApi extends Presenter {
        void getProductDetail(HashMap<String, String> hashMap);

        void getPddProductDetail(HashMap<String, String> hashMap);

        void getRelatedProducts(HashMap<String, String> hashMap);

        void getPddRelatedProducts(HashMap<String, String> hashMap);

        void getProductShare(HashMap<String, String> hashMap);

        void getPddProductShare(HashMap<String, String> hashMap);

        /**
         * collectProduct is the only request without a Pdd counterpart, and its answer goes to
         * showCollectResult.
         */
        void collectProduct(HashMap<String, String> hashMap);
    }
}
