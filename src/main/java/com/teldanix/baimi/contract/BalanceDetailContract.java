/*
 * Declares a balance-detail request whose parameters go in a string-keyed HashMap, and the
 * callback that receives the resulting BalanceDetailBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.BalanceDetailBean;

import java.util.HashMap;

public interface BalanceDetailContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestBalanceDetail(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onBalanceDetailLoaded(BalanceDetailBean balanceDetailBean);
    }
}
