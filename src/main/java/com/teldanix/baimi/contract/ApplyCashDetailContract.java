/*
 * Declares a parameterless request for the cash-application detail, and the callback that receives
 * it as an ApplyCashDetailBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.ApplyCashDetailBean;

public interface ApplyCashDetailContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestApplyCashDetail();
    }

    interface Callback extends BaseCallback {
        void onApplyCashDetailLoaded(ApplyCashDetailBean applyCashDetailBean);

    }
}
