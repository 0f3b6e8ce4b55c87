/*
 * Runs a search by posting the caller's map either to the general search path or to the tb search
 * path. Both answers are AllProductsBean. The view learns which search produced a result from the
 * method called, onAllProductsLoaded or onTbProductsLoaded. All search parameters must already be
 * in the map, since nothing is added here.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.contract.AllProductsContract;

import java.util.HashMap;

/**
 * The keyword search over both platforms.
 */
public class SearchResultPresenterImpl extends BasePresenter<AllProductsContract.Callback> implements AllProductsContract.Presenter {
    public SearchResultPresenterImpl(AllProductsContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestAllProducts(HashMap<String, String> hashMap) {
        post("search/products", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onAllProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestTbProducts(HashMap<String, String> hashMap) {
        post("search/tbProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onTbProductsLoaded(bean);
            }
        });
    }
}
