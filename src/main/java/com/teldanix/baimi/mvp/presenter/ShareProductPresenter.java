/*
 * Loads three product lists by posting the caller's map to one catalogue path each: discount, tb
 * discount and tb high commission. Each answer is read as AllProductsBean and sent to a view
 * method named after its list. That method is the only way the view can tell the three results
 * apart.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.contract.ShareProductContract;

import java.util.HashMap;

/**
 * The discount lists.
 */
public class ShareProductPresenter extends BasePresenter<ShareProductContract.Callback> implements ShareProductContract.Presenter {
    public ShareProductPresenter(ShareProductContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestDiscountProducts(HashMap<String, String> hashMap) {
        post("catalogue/discount", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onDiscountProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestTbDiscountProducts(HashMap<String, String> hashMap) {
        post("catalogue/tbDiscount", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onTbDiscountProductsLoaded(bean);
            }
        });
    }

    /**
     * Follows the same map-as-given contract as the two discount methods; only the path and the
     * view method differ.
     */
    @Override
    public void requestTbHighCommissionProducts(HashMap<String, String> hashMap) {
        post("catalogue/tbHighCommission", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onTbHighCommissionProductsLoaded(bean);
            }
        });
    }
}
