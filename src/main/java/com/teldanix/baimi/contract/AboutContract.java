package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AboutBean;

import java.util.HashMap;

/**
 * Presenter sends the request and Callback receives the AboutBean. Request parameters are string keys
 * and string values.
 */
public interface AboutContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestAbout(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onAboutLoaded(AboutBean aboutBean);
    }
}
