package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.bean.callback.VerificationBean;

import java.util.HashMap;

public interface LoginContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestRegister(HashMap<String, String> hashMap);
        /**
         * This has the same single-String signature as requestImageCode. Calling the wrong one
         * still compiles, so only the name keeps them apart.
         */
        void requestPushAlias(String phone);
        void requestSmsCode(HashMap<String, String> hashMap);
        void requestImageCode(String phone);
    }

    /**
     * An implementer must define all four result methods, each taking its own bean type.
     */
    interface Callback extends BaseCallback {
        void onLoginCommon(CommonBean commonBean);
        void onLoginImageCode(ImageCodeBean imageCodeBean);
        void onLoginVerification(VerificationBean verificationBean);
        void onUserLoginLoaded(UserLoginBean userLoginBean);
    }
}
