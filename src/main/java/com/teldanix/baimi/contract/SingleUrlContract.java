/*
 * Declares a request that takes one URL string, and a callback that receives the answer as a
 * SingleUrlBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.SingleUrlBean;

public interface SingleUrlContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestUrl(String url);
    }

    interface Callback extends BaseCallback {
        void onUrlLoaded(SingleUrlBean singleUrlBean);
    }
}
