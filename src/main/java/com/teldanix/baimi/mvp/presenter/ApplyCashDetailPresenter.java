/*
 * A single request with no caller input: requestApplyCashDetail posts params() to "cash/detail"
 * and passes the ApplyCashDetailBean answer to onApplyCashDetailLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.ApplyCashDetailBean;
import com.teldanix.baimi.contract.ApplyCashDetailContract;

/**
 * The last withdrawal.
 */
public class ApplyCashDetailPresenter extends BasePresenter<ApplyCashDetailContract.Callback> implements ApplyCashDetailContract.Presenter {
    /**
     * Every answer of this presenter goes to the callback given here.
     */
    public ApplyCashDetailPresenter(ApplyCashDetailContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestApplyCashDetail() {
        post("cash/detail", params(), ApplyCashDetailBean.class, new Answer<ApplyCashDetailBean>() {
            @Override
            public void onAnswer(ApplyCashDetailBean bean) {
                callback.onApplyCashDetailLoaded(bean);
            }
        });
    }
}
