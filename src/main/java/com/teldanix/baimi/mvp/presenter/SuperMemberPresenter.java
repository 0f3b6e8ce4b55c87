/*
 * Loads the super member tab's data in three independent posts: the user's condition, the member
 * page's web address and the agreement's web address. Each answer goes to a setter-named method of
 * the view. No call depends on another, so the view may make them in any order.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.GetAgreementH5Bean;
import com.teldanix.baimi.bean.callback.GetSuperH5UrlBean;
import com.teldanix.baimi.bean.callback.SuperConditionBean;
import com.teldanix.baimi.contract.SuperMemberContract;

/**
 * The super member tab: the user's condition, the page's address and the agreement's address.
 */
public class SuperMemberPresenter extends BasePresenter<SuperMemberContract.Callback> implements SuperMemberContract.Presenter {
    public SuperMemberPresenter(SuperMemberContract.Callback callback) {
        super(callback);
    }

    /**
     * The int member id is sent as a decimal string under memberId, so 42 becomes "42".
     */
    @Override
    public void requestSuperMember(int id) {
        post("supervip/condition", params("memberId", String.valueOf(id)), SuperConditionBean.class, new Answer<SuperConditionBean>() {
            @Override
            public void onAnswer(SuperConditionBean bean) {
                callback.setSuperMemberCondition(bean);
            }
        });
    }

    /**
     * Takes no input; the inherited params helper is called with no arguments.
     */
    @Override
    public void requestSuperMemberH5Url() {
        post("supervip/h5", params(), GetSuperH5UrlBean.class, new Answer<GetSuperH5UrlBean>() {
            @Override
            public void onAnswer(GetSuperH5UrlBean bean) {
                callback.setSuperMemberH5Url(bean);
            }
        });
    }

    @Override
    public void requestAgreementH5() {
        post("supervip/agreement", params(), GetAgreementH5Bean.class, new Answer<GetAgreementH5Bean>() {
            @Override
            public void onAnswer(GetAgreementH5Bean bean) {
                callback.setAgreementH5(bean);
            }
        });
    }
}
