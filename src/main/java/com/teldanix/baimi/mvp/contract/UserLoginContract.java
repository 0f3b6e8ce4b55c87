/*
 * Declares the phone-binding flow in the mvp.contract package. The presenter binds a phone,
 * fetches image and SMS codes and loads user info. The callback has four onLoginInfo methods, one
 * each for an image code, a verification, a login and a user-info result.
 */
package com.teldanix.baimi.mvp.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;

import java.util.HashMap;

public interface UserLoginContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * The map-based and phone-based requests sit side by side. Only requestImageCode
         * accepts a single String.
         */
        void requestBindPhone(HashMap<String, String> hashMap);

        void requestImageCode(String phone);

        void requestSmsCode(HashMap<String, String> hashMap);

        /**
         * This takes no arguments, unlike the map-based requests beside it.
         */
        void requestUserInfo();
    }

    /**
     * All four methods must be implemented, even by a screen that issues only some of the
     * requests.
     */
    interface Callback extends BaseCallback {
        void onLoginInfoImageCode(ImageCodeBean imageCodeBean);

        void onLoginInfoVerification(VerificationBean verificationBean);

        void onLoginInfoUserLogin(UserLoginBean userLoginBean);

        void onLoginInfoUserInfo(UserInfoBean userInfoBean);

    }
}
