/*
 * Loads category product lists, by type or by sort order, both for the general catalogue and for
 * the tb variants, posting the caller's map to one catalogue path per method. Every answer is read
 * as AllProductsBean. Each method reports through its own view method, so the view knows which
 * list a result belongs to even though the bean type is shared.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.contract.AllProductsStatsContract;

import java.util.HashMap;

/**
 * A category page's product lists.
 */
public class ProductsPresenter extends BasePresenter<AllProductsStatsContract.Callback> implements AllProductsStatsContract.Presenter {
    public ProductsPresenter(AllProductsStatsContract.Callback callback) {
        super(callback);
    }

    /**
     * All request parameters come from the caller's map; this method adds none.
     */
    @Override
    public void requestTypeProducts(HashMap<String, String> hashMap) {
        post("catalogue/typeProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onTypeProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestSortProducts(HashMap<String, String> hashMap) {
        post("catalogue/sortProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onSortProductsLoaded(bean);
            }
        });
    }

    /**
     * Follows the same map-as-given contract as requestSortProducts, but posts to the tb path and
     * reports to onTbSortProductsLoaded.
     */
    @Override
    public void requestTbSortProducts(HashMap<String, String> hashMap) {
        post("catalogue/tbSortProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onTbSortProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestTbTypeProducts(HashMap<String, String> hashMap) {
        post("catalogue/tbTypeProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onTbTypeProductsLoaded(bean);
            }
        });
    }
}
