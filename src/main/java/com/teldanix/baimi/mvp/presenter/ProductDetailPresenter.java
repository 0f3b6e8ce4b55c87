/*
 * Seven requests, each posting the caller's map unchanged to one path and forwarding the answer to
 * one ProductDetailView method. The presenter holds no state of its own, so the requests can be
 * made in any order. Every plain request except collect has a Pdd counterpart on a "pdd" path. Pdd
 * answers go to separate methods, such as showProductDetailAndHideCollect and showPddProducts, so
 * the view can tell the two modes apart by which method fires.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ProductDetailBean;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.contract.ProductDetailContract;

import java.util.HashMap;

/**
 * A product of either mode: detail, related products, share and buy links, collect.
 */
public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView> implements ProductDetailContract.ProductDetailPresenterApi {
    public ProductDetailPresenter(ProductDetailContract.ProductDetailView callback) {
        super(callback);
    }

    @Override
    public void getProductDetail(HashMap<String, String> hashMap) {
        post("product/detail", hashMap, ProductDetailBean.class, new Answer<ProductDetailBean>() {
            @Override
            public void onAnswer(ProductDetailBean bean) {
                callback.showProductDetail(bean);
            }
        });
    }

    @Override
    public void getPddProductDetail(HashMap<String, String> hashMap) {
        // This returns the same ProductDetailBean type as the plain detail but reaches a different
        // view method.
        post("product/pddDetail", hashMap, ProductDetailBean.class, new Answer<ProductDetailBean>() {
            @Override
            public void onAnswer(ProductDetailBean bean) {
                callback.showProductDetailAndHideCollect(bean);
            }
        });
    }

    @Override
    public void getRelatedProducts(HashMap<String, String> hashMap) {
        // Related products come back as an AllProductsBean, the same type in both modes; only the
        // view method differs.
        post("product/related", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.showProducts(bean);
            }
        });
    }

    @Override
    public void getPddRelatedProducts(HashMap<String, String> hashMap) {
        post("product/pddRelated", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.showPddProducts(bean);
            }
        });
    }

    @Override
    public void getProductShare(HashMap<String, String> hashMap) {
        // Both share requests return a ProductShareBean, and the plain answer goes to
        // showShareResult.
        post("product/share", hashMap, ProductShareBean.class, new Answer<ProductShareBean>() {
            @Override
            public void onAnswer(ProductShareBean bean) {
                callback.showShareResult(bean);
            }
        });
    }

    @Override
    public void getPddProductShare(HashMap<String, String> hashMap) {
        post("product/pddShare", hashMap, ProductShareBean.class, new Answer<ProductShareBean>() {
            @Override
            public void onAnswer(ProductShareBean bean) {
                callback.showPddShareResult(bean);
            }
        });
    }

    @Override
    public void collectProduct(HashMap<String, String> hashMap) {
        // Collecting answers with a generic CommonBean rather than a product type, and there is
        // one request for both modes.
        post("product/collect", hashMap, CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.showCollectResult(bean);
            }
        });
    }
}
