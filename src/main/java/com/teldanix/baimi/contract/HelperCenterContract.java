package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.getHelperCenterBean;

public interface HelperCenterContract {
    /**
     * View2 declares only showLoading, and the result arrives through onHelperCenterLoaded.
     */
    interface View2 extends Presenter {


        void showLoading();
    }

    interface Callback extends BaseCallback {
        void onHelperCenterLoaded(getHelperCenterBean helperCenterBean);
    }
}
