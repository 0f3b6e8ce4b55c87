/*
 * Posts the caller's map unchanged to "balance/detail" and hands the BalanceDetailBean answer to
 * onBalanceDetailLoaded. Whatever parameters the screen needs must already be in the map, since
 * nothing is added here.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.BalanceDetailBean;
import com.teldanix.baimi.contract.BalanceDetailContract;

import java.util.HashMap;

/**
 * The balance and its detail.
 */
public class BalanceDetailPresenter extends BasePresenter<BalanceDetailContract.Callback> implements BalanceDetailContract.Presenter {
    public BalanceDetailPresenter(BalanceDetailContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestBalanceDetail(HashMap<String, String> hashMap) {
        post("balance/detail", hashMap, BalanceDetailBean.class, new Answer<BalanceDetailBean>() {
            @Override
            public void onAnswer(BalanceDetailBean bean) {
                callback.onBalanceDetailLoaded(bean);
            }
        });
    }
}
