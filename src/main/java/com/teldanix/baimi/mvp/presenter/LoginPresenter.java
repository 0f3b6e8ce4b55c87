/*
 * Three independent requests share one UserInfoContract callback. The password and
 * requestWechatLogin logins post the caller's map unchanged and return a UserLoginBean or a
 * WechatLoginBean, while requestUserInfo takes no caller input. Each answer goes to its own
 * callback method, so a screen can tell the two logins apart by which method fires.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.WechatLoginBean;
import com.teldanix.baimi.contract.UserInfoContract;

import java.util.HashMap;

/**
 * Password and WeChat login, and the logged-in user's info.
 */
public class LoginPresenter extends BasePresenter<UserInfoContract.Callback> implements UserInfoContract.Presenter {
    public LoginPresenter(UserInfoContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestLogin(HashMap<String, String> hashMap) {
        post("user/login", hashMap, UserLoginBean.class, new Answer<UserLoginBean>() {
            @Override
            public void onAnswer(UserLoginBean bean) {
                callback.onUserLoginLoaded(bean);
            }
        });
    }

    @Override
    public void requestWechatLogin(HashMap<String, String> hashMap) {
        // This answer adds isBunder and invitationCode to the usual login fields.
        post("user/wechatLogin", hashMap, WechatLoginBean.class, new Answer<WechatLoginBean>() {
            @Override
            public void onAnswer(WechatLoginBean bean) {
                callback.onWechatLoginLoaded(bean);
            }
        });
    }

    @Override
    public void requestUserInfo() {
        post("user/info", params(), UserInfoBean.class, new Answer<UserInfoBean>() {
            @Override
            public void onAnswer(UserInfoBean bean) {
                callback.onUserInfoLoaded(bean);
            }
        });
    }
}
