package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.UserInfoBean;

public interface UserInfoViewContract {
    /**
     * Presenter declares only showLoading, with no request method of its own.
     */
    interface Presenter extends com.teldanix.baimi.base.Presenter {

        void showLoading();
    }

    interface Callback extends BaseCallback {
        void onUserInfoViewLoaded(UserInfoBean userInfoBean);
    }
}
