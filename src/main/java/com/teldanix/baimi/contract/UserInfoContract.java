package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.WechatLoginBean;

import java.util.HashMap;

public interface UserInfoContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestUserInfo(HashMap<String, String> hashMap);
        void requestUserUpdate(HashMap<String, String> hashMap);
        void showLoading();
    }

    /**
     * Presenter only requests info and updates, yet Callback also declares the login and WeChat-login
     * results. Every implementer must define those as well.
     */
    interface Callback extends BaseCallback {
        void onUserLoginLoaded(UserLoginBean userLoginBean);
        void onUserInfoLoaded(UserInfoBean userInfoBean);
        void onWechatLoginLoaded(WechatLoginBean wechatLoginBean);
    }
}
