/*
 * Fetches a product's share data from two endpoints, a link and an image, through the inherited
 * post. Both answers are parsed as ProductShareBean and go to the same view method,
 * onProductShareLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.contract.ProductShareContract;

import java.util.HashMap;

/**
 * A product's share links and pictures.
 */
public class ProductSharePresenter extends BasePresenter<ProductShareContract.Callback> implements ProductShareContract.SharePresenter {
    public ProductSharePresenter(ProductShareContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestShareLink(HashMap<String, String> hashMap) {
        post("product/shareLink", hashMap, ProductShareBean.class, new Answer<ProductShareBean>() {
            @Override
            public void onAnswer(ProductShareBean bean) {
                callback.onProductShareLoaded(bean);
            }
        });
    }

    /**
     * Shares its view method with requestShareLink, so a view that makes both calls gets two beans
     * through one method and has to tell them apart by their content.
     */
    @Override
    public void requestShareImage(HashMap<String, String> hashMap) {
        post("product/shareImage", hashMap, ProductShareBean.class, new Answer<ProductShareBean>() {
            @Override
            public void onAnswer(ProductShareBean bean) {
                callback.onProductShareLoaded(bean);
            }
        });
    }
}
