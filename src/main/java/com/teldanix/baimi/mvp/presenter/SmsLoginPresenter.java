/*
 * Carries the SMS-login steps: requesting a code, fetching the image captcha, and logging in with
 * the code. Each post's answer goes to its own method of the verification view. The view decides
 * when to call the next step from those answers.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.LoginVerificationContract;

import java.util.HashMap;

/**
 * Login by SMS code: the code, its image captcha, the login.
 */
public class SmsLoginPresenter extends BasePresenter<LoginVerificationContract.Callback> implements LoginVerificationContract.Presenter {
    public SmsLoginPresenter(LoginVerificationContract.Callback callback) {
        super(callback);
    }

    /**
     * The map is sent as given. The answer is parsed as the same UserLoginBean that registration
     * and phone binding produce, and it goes to onVerifyUserLogin.
     */
    @Override
    public void requestSmsLogin(HashMap<String, String> hashMap) {
        post("user/smsLogin", hashMap, UserLoginBean.class, new Answer<UserLoginBean>() {
            @Override
            public void onAnswer(UserLoginBean bean) {
                callback.onVerifyUserLogin(bean);
            }
        });
    }

    @Override
    public void requestImageCode(String phone) {
        post("sms/captcha", params("phone", phone), ImageCodeBean.class, new Answer<ImageCodeBean>() {
            @Override
            public void onAnswer(ImageCodeBean bean) {
                callback.onVerifyImageCode(bean);
            }
        });
    }

    @Override
    public void requestSmsCode(HashMap<String, String> hashMap) {
        post("sms/send", hashMap, VerificationBean.class, new Answer<VerificationBean>() {
            @Override
            public void onAnswer(VerificationBean bean) {
                callback.onVerifyResult(bean);
            }
        });
    }
}
