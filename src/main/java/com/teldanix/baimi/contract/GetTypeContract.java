/*
 * Declares a type lookup by a primitive int id, with the result delivered to the callback as a
 * GetTypeBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.GetTypeBean;

public interface GetTypeContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestType(int id);
    }

    interface Callback extends BaseCallback {
        void onTypeLoaded(GetTypeBean getTypeBean);
    }
}
