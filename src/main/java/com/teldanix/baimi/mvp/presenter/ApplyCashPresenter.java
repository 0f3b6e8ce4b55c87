/*
 * Implements UserInfoVerificationContract with four independent requests, each forwarding its
 * answer bean to a distinct callback method. Nothing here enforces an order between the captcha,
 * SMS code and withdrawal steps. The captcha and SMS code requests use the same paths as
 * CardDetailPresenter but report through this contract's callbacks.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.UserInfoVerificationContract;

import java.util.HashMap;

/**
 * A withdrawal: the user's account, the SMS code and its captcha, the request.
 */
public class ApplyCashPresenter extends BasePresenter<UserInfoVerificationContract.Callback> implements UserInfoVerificationContract.Presenter {
    public ApplyCashPresenter(UserInfoVerificationContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestApplyCash(HashMap<String, String> hashMap) {
        // The withdrawal result comes back as a CommonBean, the same generic type the password and
        // nickname changes use.
        post("cash/apply", hashMap, CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.onCommon(bean);
            }
        });
    }

    @Override
    public void requestImageCode(String phone) {
        // Only the phone goes to params, under the key "phone".
        post("sms/captcha", params("phone", phone), ImageCodeBean.class, new Answer<ImageCodeBean>() {
            @Override
            public void onAnswer(ImageCodeBean bean) {
                callback.onImageCode(bean);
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

    @Override
    public void requestUserInfo() {
        // LoginPresenter and MinePresenterImpl post to the same "user/info" path, but this answer
        // goes to onUserInfoLoaded of this contract.
        post("user/info", params(), UserInfoBean.class, new Answer<UserInfoBean>() {
            @Override
            public void onAnswer(UserInfoBean bean) {
                callback.onUserInfoLoaded(bean);
            }
        });
    }
}
