/*
 * Asks the server for the address of a page of a given kind and hands the SingleUrlBean to the
 * view's onUrlLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.SingleUrlBean;
import com.teldanix.baimi.contract.SingleUrlContract;

/**
 * The address of a page the server names by its kind ("service", "notice").
 */
public class SingleUrlPresenter extends BasePresenter<SingleUrlContract.Callback> implements SingleUrlContract.Presenter {
    public SingleUrlPresenter(SingleUrlContract.Callback callback) {
        super(callback);
    }

    /**
     * The argument is a kind such as "service" or "notice", not an address, and it is sent under
     * the key type.
     */
    @Override
    public void requestUrl(String url) {
        post("app/url", params("type", url), SingleUrlBean.class, new Answer<SingleUrlBean>() {
            @Override
            public void onAnswer(SingleUrlBean bean) {
                callback.onUrlLoaded(bean);
            }
        });
    }
}
