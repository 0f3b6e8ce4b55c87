/*
 * Declares the estimated-commission request and its callback. The presenter interface is named
 * ContractPresenter and extends the imported base Presenter, so implementers must refer to it by
 * that name.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.EstimateCommissionDetailBean;

import java.util.HashMap;

public interface EstimateCommissionContract {
    interface ContractPresenter extends Presenter {
        void requestEstimateCommission(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onEstimateCommissionLoaded(EstimateCommissionDetailBean estimateCommissionDetailBean);
    }
}
