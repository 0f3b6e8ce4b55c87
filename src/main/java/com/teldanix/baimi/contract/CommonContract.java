/*
 * Declares a nickname-change request that takes a string-keyed map, and a callback that receives
 * the outcome as a CommonBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CommonBean;

import java.util.HashMap;

public interface CommonContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestChangeNickname(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onCommonLoaded(CommonBean commonBean);
    }
}
