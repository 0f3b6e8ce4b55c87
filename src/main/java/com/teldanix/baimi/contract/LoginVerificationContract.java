/*
 * Declares the SMS login flow. The presenter logs in with a string map, fetches an image code by a
 * bare phone string and requests an SMS code. The callback receives an ImageCodeBean, a
 * VerificationBean or a UserLoginBean through separate methods.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;

import java.util.HashMap;

public interface LoginVerificationContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestSmsLogin(HashMap<String, String> hashMap);
        void requestImageCode(String phone);
        void requestSmsCode(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onVerifyImageCode(ImageCodeBean imageCodeBean);
        void onVerifyResult(VerificationBean verificationBean);
        void onVerifyUserLogin(UserLoginBean userLoginBean);
    }
}
