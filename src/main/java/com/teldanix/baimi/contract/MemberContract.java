/*
 * Declares a member request that takes a string-keyed map, and the callback that receives the
 * resulting MemberBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.MemberBean;

import java.util.HashMap;

public interface MemberContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestMember(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onMemberLoaded(MemberBean memberBean);
    }
}
