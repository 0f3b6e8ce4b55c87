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
    public void requestShareProducts(HashMap<String, String> hashMap) {
        post("catalogue/discount", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onShareProductsLoaded(bean);
            }
        });
    }

    @Override
    public void requestShareProductsPage(HashMap<String, String> hashMap) {
        post("catalogue/tbDiscount", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onShareProductsPageLoaded(bean);
            }
        });
    }

    @Override
    public void requestShareProductsExtra(HashMap<String, String> hashMap) {
        post("catalogue/tbHighCommission", hashMap, AllProductsBean.class, new Answer<AllProductsBean>() {
            @Override
            public void onAnswer(AllProductsBean bean) {
                callback.onShareProductsExtraLoaded(bean);
            }
        });
    }
}
