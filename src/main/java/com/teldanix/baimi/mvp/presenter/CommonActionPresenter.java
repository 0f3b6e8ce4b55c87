/*
 * Posts the caller's map unchanged to "user/changePassword" and passes the CommonBean answer to
 * onCommonActionLoaded. The map must carry every value the request needs, as nothing is added or
 * checked here.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.contract.CommonActionContract;

import java.util.HashMap;

/**
 * Changes the logged-in user's password.
 */
public class CommonActionPresenter extends BasePresenter<CommonActionContract.Callback> implements CommonActionContract.Presenter {
    public CommonActionPresenter(CommonActionContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestChangePassword(HashMap<String, String> hashMap) {
        post("user/changePassword", hashMap, CommonBean.class, new Answer<CommonBean>() {
            @Override
            public void onAnswer(CommonBean bean) {
                callback.onCommonActionLoaded(bean);
            }
        });
    }
}
