package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.VerificationBean;

import java.util.HashMap;

/**
 * Presenter asks for the withdrawal, the image and SMS codes and the user info. Callback mixes
 * user info, image code, verification and common results.
 */
public interface UserInfoVerificationContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestApplyCash(HashMap<String, String> hashMap);
        void requestImageCode(String phone);
        void requestSmsCode(HashMap<String, String> hashMap);
        void requestUserInfo();
    }

    /**
     * All four methods must be implemented, even where a screen only uses the verification flow.
     */
    interface Callback extends BaseCallback {
        void onUserInfoLoaded(UserInfoBean userInfoBean);
        void onImageCode(ImageCodeBean imageCodeBean);
        void onVerificationLoaded(VerificationBean verificationBean);
        void onCommon(CommonBean commonBean);
    }
}
