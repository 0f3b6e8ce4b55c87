package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.AboutBean;
import com.teldanix.baimi.bean.callback.GetTypeBean;

import java.util.HashMap;

public interface AboutTypeListContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestVersion(HashMap<String,String> hashMap);
        /**
         * The list takes a bare int id, while the version request needs a string parameter map.
         */
        void requestTypeList(int id);
    }

    interface Callback extends BaseCallback {
        void onAboutLoaded(AboutBean aboutBean);
        void onTypeLoaded(GetTypeBean getTypeBean);
    }
}
