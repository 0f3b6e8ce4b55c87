/*
 * Requests the help centre with params() only and hands the getHelperCenterBean answer, whose
 * class name starts lower case, to onHelperCenterLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.getHelperCenterBean;
import com.teldanix.baimi.contract.HelperCenterContract;

/**
 * The help centre's address.
 */
public class HelperCenterPresenter extends BasePresenter<HelperCenterContract.Callback> implements HelperCenterContract.Presenter {
    public HelperCenterPresenter(HelperCenterContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestHelperCenter() {
        post("app/helpCenter", params(), getHelperCenterBean.class, new Answer<getHelperCenterBean>() {
            @Override
            public void onAnswer(getHelperCenterBean bean) {
                callback.onHelperCenterLoaded(bean);
            }
        });
    }
}
