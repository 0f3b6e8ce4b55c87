/*
 * Declares a group-return request that takes a string map, and its GroupReturnBean callback. The
 * container is a class, so the nested interfaces are marked public explicitly to be visible
 * outside the package.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.GroupReturnBean;

import java.util.HashMap;

public class GroupReturnContract {
    public interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestGroupReturn(HashMap<String, String> hashMap);
    }

    public interface Callback extends BaseCallback {
        void onGroupReturnLoaded(GroupReturnBean groupReturnBean);
    }
}
