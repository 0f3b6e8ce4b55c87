/*
 * Declares three super-member requests, one taking a primitive int id and two taking no arguments.
 * The callback's three methods receive a SuperConditionBean, a GetSuperH5UrlBean and a
 * GetAgreementH5Bean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.GetAgreementH5Bean;
import com.teldanix.baimi.bean.callback.GetSuperH5UrlBean;
import com.teldanix.baimi.bean.callback.SuperConditionBean;

public interface SuperMemberContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * The id is a primitive int, so it cannot be null.
         */
        void requestSuperMember(int id);
        void requestSuperMemberH5Url();
        void requestAgreementH5();
    }

    interface Callback extends BaseCallback {
        /**
         * These callback methods use set names rather than the on...Loaded names found elsewhere,
         * so implementers must match them exactly.
         */
        void setSuperMemberCondition(SuperConditionBean aboutBean);
        void setSuperMemberH5Url(GetSuperH5UrlBean aboutBean);
        void setAgreementH5(GetAgreementH5Bean aboutBean);
    }
}
