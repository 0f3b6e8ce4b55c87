/*
 * Sends each tb product request through the inherited post, naming an endpoint path, the caller's
 * parameter map and the bean class the answer is read into. Each Answer hands the parsed bean to
 * one method of the view given to the constructor, which the base class holds as callback. No
 * state is kept here between calls, so nothing ties the requests to an order. Results reach the
 * caller only through the view, since every method returns void.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.TbCouponBean;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.ProductDetailTbBean;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.contract.ProductListContract;

import java.util.HashMap;

/**
 * A Taobao product: its detail, related products, share and coupon links.
 */
public class ProductDetailTbPresenter extends BasePresenter<ProductListContract.View> implements ProductListContract.Presenter {
    public ProductDetailTbPresenter(ProductListContract.View callback) {
        super(callback);
    }

    @Override
    public void requestProductDetail(HashMap<String, String> hashMap) {
        // The caller's map is sent as given; this method adds no parameters.
        post("product/tbDetail", hashMap, ProductDetailTbBean.class, new Answer<ProductDetailTbBean>() {
            @Override
            public void onAnswer(ProductDetailTbBean bean) {
                callback.onProductDetailLoaded(bean);
            }
        });
    }

    @Override
    public void requestProductShare(HashMap<String, String> hashMap) {
        post("product/tbShare", hashMap, ProductShareBean.class, new Answer<ProductShareBean>() {
            @Override
            public void onAnswer(ProductShareBean bean) {
                callback.onProductShareLoaded(bean);
            }
        });
    }

    @Override
    public void requestRelatedProducts(HashMap<String, String> hashMap) {
        post("product/tbRelated", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onAllProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestCoupon(HashMap<String, String> hashMap) {
        post("product/tbCoupon", hashMap, TbCouponBean.class, new Answer<TbCouponBean>() {
            @Override
            public void onAnswer(TbCouponBean bean) {
                callback.onCouponLoaded(bean);
            }
        });
    }

    /**
     * Uses the same detail path and the same view method as requestProductDetail, so the view
     * cannot tell a banner-opened detail from a normal one by the callback alone.
     */
    @Override
    public void requestBannerProductDetail(HashMap<String, String> hashMap) {
        post("product/tbDetail", hashMap, ProductDetailTbBean.class, new Answer<ProductDetailTbBean>() {
            @Override
            public void onAnswer(ProductDetailTbBean bean) {
                callback.onProductDetailLoaded(bean);
            }
        });
    }
}
