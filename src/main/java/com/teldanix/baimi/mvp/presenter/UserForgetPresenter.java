/*
 * Carries the password reset steps: the SMS code, the image captcha, and the reset itself. Each
 * answer goes to its own method of the verification-code view, which puts the steps in order.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.VerificationCodeContract;

import java.util.HashMap;

/**
 * A new password after an SMS code.
 */
public class UserForgetPresenter extends BasePresenter<VerificationCodeContract.Callback> implements VerificationCodeContract.Presenter {
    public UserForgetPresenter(VerificationCodeContract.Callback callback) {
        super(callback);
    }

    /**
     * The map is sent as given. The answer is only a CommonBean, so the view gets no user data
     * back from a reset.
     */
    @Override
    public void requestResetPassword(HashMap<String, String> hashMap) {
        post("user/resetPassword", hashMap, CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.onPasswordReset(bean);
            }
        });
    }

    /**
     * Sends the phone alone under the key phone.
     */
    @Override
    public void requestImageCode(String phone) {
        post("sms/captcha", params("phone", phone), ImageCodeBean.class, new Answer<ImageCodeBean>() {
            @Override
            public void onAnswer(ImageCodeBean bean) {
                callback.onImageCodeLoaded(bean);
            }
        });
    }

    @Override
    public void requestSmsCode(HashMap<String, String> hashMap) {
        post("sms/send", hashMap, VerificationBean.class, new Answer<VerificationBean>() {
            @Override
            public void onAnswer(VerificationBean bean) {
                callback.onVerificationLoaded(bean);
            }
        });
    }
}
