package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.VerificationBean;

import java.util.HashMap;

public interface VerificationCodeContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestResetPassword(HashMap<String, String> hashMap);

        /**
         * This takes the phone number alone as a String. The other two requests need a full
         * parameter map.
         */
        void requestImageCode(String phone);

        void requestSmsCode(HashMap<String, String> hashMap);
    }

    /**
     * Results split across three methods: the password reset as CommonBean, an image code, and a
     * VerificationBean. An implementer must define all three.
     */
    interface Callback extends BaseCallback {
        void onPasswordReset(CommonBean commonBean);

        void onImageCodeLoaded(ImageCodeBean imageCodeBean);

        void onVerificationLoaded(VerificationBean verificationBean);
    }
}
