/*
 * Four independent requests share one CardDetailContract callback, each answer going to its own
 * onCard method. The captcha and SMS code requests post the same paths and parameters as
 * ApplyCashPresenter but report through onCardImageCode and onCardVerification.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.CardDetailBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.VerificationBean;
import com.teldanix.baimi.contract.CardDetailContract;

import java.util.HashMap;

/**
 * The bank account withdrawals go to: the bound one (requestCardDetail), binding one, and the SMS
 * code with its captcha.
 */
public class CardDetailPresenter extends BasePresenter<CardDetailContract.Callback> implements CardDetailContract.Presenter {
    public CardDetailPresenter(CardDetailContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestBindCard(HashMap<String, String> hashMap) {
        // Binding takes the caller's map as it is and answers with a CommonBean, which goes to
        // onCardCommon.
        post("card/bind", hashMap, CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.onCardCommon(bean);
            }
        });
    }

    @Override
    public void requestImageCode(String phone) {
        post("sms/captcha", params("phone", phone), ImageCodeBean.class, new Answer<ImageCodeBean>() {
            @Override
            public void onAnswer(ImageCodeBean bean) {
                callback.onCardImageCode(bean);
            }
        });
    }

    @Override
    public void requestSmsCode(HashMap<String, String> hashMap) {
        post("sms/send", hashMap, VerificationBean.class, new Answer<VerificationBean>() {
            @Override
            public void onAnswer(VerificationBean bean) {
                callback.onCardVerification(bean);
            }
        });
    }

    @Override
    public void requestCardDetail() {
        // Reading the bound account uses params() only, with no keys from the caller.
        post("card/detail", params(), CardDetailBean.class, new Answer<CardDetailBean>() {
            @Override
            public void onAnswer(CardDetailBean bean) {
                callback.onCardDetailLoaded(bean);
            }
        });
    }
}
