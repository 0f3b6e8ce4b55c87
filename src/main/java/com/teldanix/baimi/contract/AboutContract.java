package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AboutBean;

import java.util.HashMap;

/**
 * View2 sends the request and Callback receives the AboutBean. Request parameters are string keys
 * and string values.
 */
public interface AboutContract {
    interface View2 extends Presenter {
        void requestAbout(HashMap<String, String> hashMap);
    }

    interface Callback extends BaseCallback {
        void onAboutLoaded(AboutBean aboutBean);
    }
}
