/*
 * Declares the requests a presenter for the about and type screens must offer, and the results its
 * callback receives. Type lookups take a plain int id or page, and the version request takes a
 * string map. Two callbacks share GetTypeBean, so only the method name tells the two type results
 * apart.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AboutBean;
import com.teldanix.baimi.bean.callback.GetTypeBean;

import java.util.HashMap;

public interface AboutTypeContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestTypeById(int id);
        void requestVersion(HashMap<String,String> hashMap);
        void requestTypeByIndex(int page);
    }

    interface Callback extends BaseCallback {
        void onAboutLoaded(AboutBean aboutBean);
        void onTypeLoaded(GetTypeBean getTypeBean);
        void onTypeSubLoaded(GetTypeBean getTypeBean);
    }
}
