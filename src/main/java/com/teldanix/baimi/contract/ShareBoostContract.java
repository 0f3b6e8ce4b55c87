/*
 * Declares boost requests made either with a parameter map or with a bare URL string, whose
 * results arrive as a ShareBoostParamBean or a SingleUrlBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.ShareBoostParamBean;
import com.teldanix.baimi.bean.callback.SingleUrlBean;

import java.util.HashMap;

public interface ShareBoostContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestBoost(HashMap<String, String> hashMap);
        void requestBoostByUrl(String url);
        /**
         * showLoading sits on the presenter rather than the callback, so a presenter implementer
         * must provide this display hook alongside the requests.
         */
        void showLoading();
    }

    interface Callback extends BaseCallback {
        void onBoostParamLoaded(ShareBoostParamBean shareBoostParamBean);
        void onBoostUrlLoaded(SingleUrlBean singleUrlBean);
    }
}
