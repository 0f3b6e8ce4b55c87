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

    @Override
    public void requestProductsA(HashMap<String, String> hashMap) {
        post("catalogue/typeProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onProductsALoaded(bean);
            }
        });
    }

    @Override
    public void requestProductsB(HashMap<String, String> hashMap) {
        post("catalogue/sortProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onProductsBLoaded(bean);
            }
        });
    }

    @Override
    public void requestProductsC(HashMap<String, String> hashMap) {
        post("catalogue/tbSortProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onProductsCLoaded(bean);
            }
        });
    }

    @Override
    public void requestProductsD(HashMap<String, String> hashMap) {
        post("catalogue/tbTypeProducts", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onProductsDLoaded(bean);
            }
        });
    }
}
