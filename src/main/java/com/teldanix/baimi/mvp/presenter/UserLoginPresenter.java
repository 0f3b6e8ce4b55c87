/*
 * Binds a phone to the current account through the SMS code steps, and can also load the user's
 * info. Each post's answer goes to its own onLoginInfo method of the view. The binding answer is a
 * UserLoginBean, the same type a normal login gives.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.mvp.contract.UserLoginContract;

import java.util.HashMap;

/**
 * Binds a phone to a WeChat account, with the SMS code and its captcha.
 */
public class UserLoginPresenter extends BasePresenter<UserLoginContract.Callback> implements UserLoginContract.Presenter {
    public UserLoginPresenter(UserLoginContract.Callback callback) {
        super(callback);
    }

    /**
     * The answer is parsed as UserLoginBean, as login and registration are, and passed to
     * onLoginInfoUserLogin.
     */
    @Override
    public void requestBindPhone(HashMap<String, String> hashMap) {
        post("user/bindPhone", hashMap, UserLoginBean.class, new Answer<UserLoginBean>() {
            @Override
            public void onAnswer(UserLoginBean bean) {
                callback.onLoginInfoUserLogin(bean);
            }
        });
    }

    @Override
    public void requestImageCode(String phone) {
        post("sms/captcha", params("phone", phone), ImageCodeBean.class, new Answer<ImageCodeBean>() {
            @Override
            public void onAnswer(ImageCodeBean bean) {
                callback.onLoginInfoImageCode(bean);
            }
        });
    }

    @Override
    public void requestSmsCode(HashMap<String, String> hashMap) {
        post("sms/send", hashMap, VerificationBean.class, new Answer<VerificationBean>() {
            @Override
            public void onAnswer(VerificationBean bean) {
                callback.onLoginInfoVerification(bean);
            }
        });
    }

    /**
     * Posts with no parameters, so nothing sent from here selects which user is returned.
     */
    @Override
    public void requestUserInfo() {
        post("user/info", params(), UserInfoBean.class, new Answer<UserInfoBean>() {
            @Override
            public void onAnswer(UserInfoBean bean) {
                callback.onLoginInfoUserInfo(bean);
            }
        });
    }
}
