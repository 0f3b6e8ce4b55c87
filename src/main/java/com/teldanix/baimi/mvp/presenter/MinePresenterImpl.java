/*
 * Posts params() to "user/info", the same path LoginPresenter and ApplyCashPresenter use. It
 * reports through onUserInfoViewLoaded of UserInfoViewContract rather than onUserInfoLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.contract.UserInfoViewContract;

/**
 * The logged-in user's profile and earnings.
 */
public class MinePresenterImpl extends BasePresenter<UserInfoViewContract.Callback> implements UserInfoViewContract.Presenter {
    public MinePresenterImpl(UserInfoViewContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestUserInfo() {
        post("user/info", params(), UserInfoBean.class, new Answer<UserInfoBean>() {
            @Override
            public void onAnswer(UserInfoBean bean) {
                callback.onUserInfoViewLoaded(bean);
            }
        });
    }
}
