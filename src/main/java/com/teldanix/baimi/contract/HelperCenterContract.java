/*
 * Declares a parameterless help-center request and a callback that receives a getHelperCenterBean,
 * whose lower-case class name must be used as written.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.getHelperCenterBean;

public interface HelperCenterContract {
    /**
     * requestHelperCenter's result arrives through onHelperCenterLoaded.
     */
    interface Presenter extends com.teldanix.baimi.base.Presenter {


        void requestHelperCenter();
    }

    interface Callback extends BaseCallback {
        void onHelperCenterLoaded(getHelperCenterBean helperCenterBean);
    }
}
