/*
 * Declares the card-binding flow. The presenter binds a card, fetches an image code, requests an
 * SMS code and loads the card detail, with requestCardDetail taking no arguments. The callback
 * gets the detail, a CommonBean, an ImageCodeBean or a VerificationBean, each through its own
 * method, so an implementer must define all four.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CardDetailBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ImageCodeBean;
import com.teldanix.baimi.bean.callback.VerificationBean;

import java.util.HashMap;

public interface CardDetailContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestBindCard(HashMap<String, String> hashMap);
        /**
         * This takes the phone as a bare String, while requestBindCard and requestSmsCode take
         * parameter maps.
         */
        void requestImageCode(String  phone);
        void requestSmsCode(HashMap<String, String> hashMap);
        void requestCardDetail();
     }

    interface Callback extends BaseCallback {
        void onCardDetailLoaded(CardDetailBean cardDetailBean);
        void onCardCommon(CommonBean commonBean);
        void onCardImageCode(ImageCodeBean imageCodeBean);
        void onCardVerification(VerificationBean verificationBean);
    }
}
