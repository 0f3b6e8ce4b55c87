/*
 * Declares a parameterless user-info request, and the callback that receives the UserInfoBean
 * through onUserInfoViewLoaded.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.UserInfoBean;

public interface UserInfoViewContract {
    /**
     * Presenter declares only requestUserInfo.
     */
    interface Presenter extends com.teldanix.baimi.base.Presenter {

        void requestUserInfo();
    }

    interface Callback extends BaseCallback {
        void onUserInfoViewLoaded(UserInfoBean userInfoBean);
    }
}
