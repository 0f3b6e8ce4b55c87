/*
 * Carries the registration steps to the server: an SMS code request, the image captcha, the
 * account registration and, given a phone, a push alias. Each method posts to its own path and
 * passes the parsed bean to a different method of the login view. The view therefore drives the
 * order of the steps from those answers.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.LoginContract;

import java.util.HashMap;

/**
 * Registration: the SMS code, its image captcha, the account, and the push alias.
 */
public class RegisterPresenterImpl extends BasePresenter<LoginContract.Callback> implements LoginContract.Presenter {
    public RegisterPresenterImpl(LoginContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestRegister(HashMap<String, String> hashMap) {
        post("user/register", hashMap, UserLoginBean.class, new Answer<UserLoginBean>() {
            @Override
            public void onAnswer(UserLoginBean bean) {
                callback.onUserLoginLoaded(bean);
            }
        });
    }

    /**
     * Sends only the phone, under the key phone, built with the inherited params helper instead of
     * a caller map.
     */
    @Override
    public void requestPushAlias(String phone) {
        post("user/pushAlias", params("phone", phone), CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.onLoginCommon(bean);
            }
        });
    }

    @Override
    public void requestSmsCode(HashMap<String, String> hashMap) {
        post("sms/send", hashMap, VerificationBean.class, new Answer<VerificationBean>() {
            @Override
            public void onAnswer(VerificationBean bean) {
                callback.onLoginVerification(bean);
            }
        });
    }

    /**
     * The captcha is requested with a phone number alone. Its answer goes to onLoginImageCode,
     * kept apart from the SMS answer in onLoginVerification.
     */
    @Override
    public void requestImageCode(String phone) {
        post("sms/captcha", params("phone", phone), ImageCodeBean.class, new Answer<ImageCodeBean>() {
            @Override
            public void onAnswer(ImageCodeBean bean) {
                callback.onLoginImageCode(bean);
            }
        });
    }
}
