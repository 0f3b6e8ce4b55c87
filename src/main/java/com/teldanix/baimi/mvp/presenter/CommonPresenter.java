/*
 * Same shape as CommonActionPresenter but on "user/nickname", answering through onCommonLoaded.
 * The caller's map is sent unchanged, with no key added or checked here.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.contract.CommonContract;

import java.util.HashMap;

/**
 * Changes the logged-in user's nickname.
 */
public class CommonPresenter extends BasePresenter<CommonContract.Callback> implements CommonContract.Presenter {
    public CommonPresenter(CommonContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestChangeNickname(HashMap<String, String> hashMap) {
        post("user/nickname", hashMap, CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.onCommonLoaded(bean);
            }
        });
    }
}
