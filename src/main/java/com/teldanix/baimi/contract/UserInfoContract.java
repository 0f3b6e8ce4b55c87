package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.WechatLoginBean;

import java.util.HashMap;

public interface UserInfoContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestLogin(HashMap<String, String> hashMap);
        void requestWechatLogin(HashMap<String, String> hashMap);
        void requestUserInfo();
    }

    /**
     * One result for each of Presenter's requests: the login, the user info and the WeChat login.
     * Every implementer must define all three.
     */
    interface Callback extends BaseCallback {
        void onUserLoginLoaded(UserLoginBean userLoginBean);
        void onUserInfoLoaded(UserInfoBean userInfoBean);
        void onWechatLoginLoaded(WechatLoginBean wechatLoginBean);
    }
}
