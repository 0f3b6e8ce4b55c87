/*
 * Posts the caller's query to the profit orders path and hands the parsed
 * EstimateCommissionDetailBean to the view's onEstimateCommissionLoaded. The map is sent as given,
 * so whatever period the view wants must already be in it.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.EstimateCommissionDetailBean;
import com.teldanix.baimi.contract.EstimateCommissionContract;

import java.util.HashMap;

/**
 * The orders and commission of a day or month.
 */
public class ProfitPresenter extends BasePresenter<EstimateCommissionContract.Callback> implements EstimateCommissionContract.ContractPresenter {
    public ProfitPresenter(EstimateCommissionContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestEstimateCommission(HashMap<String, String> hashMap) {
        post("profit/orders", hashMap, EstimateCommissionDetailBean.class, new Answer<EstimateCommissionDetailBean>() {
            @Override
            public void onAnswer(EstimateCommissionDetailBean bean) {
                callback.onEstimateCommissionLoaded(bean);
            }
        });
    }
}
