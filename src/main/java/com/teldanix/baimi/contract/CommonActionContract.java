/*
 * Declares a password-change request sent as a string-keyed map, whose outcome the callback
 * receives as a generic CommonBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CommonBean;

import java.util.HashMap;

public interface CommonActionContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestChangePassword(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onCommonActionLoaded(CommonBean commonBean);
    }
}
