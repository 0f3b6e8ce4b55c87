/*
 * Declares five requests for selected goods, their pages, details, extras and share pictures, each
 * taking a string map. Only three callbacks exist, receiving a GoodSelectedBean, a CommonBean and
 * a GoodSharePicBean. Nothing in these types says which callback answers the page, detail and
 * extra requests, so the implementing presenter decides.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.GoodSelectedBean;
import com.teldanix.baimi.bean.callback.GoodSharePicBean;

import java.util.HashMap;

public interface GoodSelectedContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestGoodSelected(HashMap<String, String> hashMap);
        void requestGoodSelectedPage(HashMap<String, String> hashMap);
        void requestGoodSharePic(HashMap<String, String> hashMap);
        void requestGoodSelectedDetail(HashMap<String, String> hashMap);
        void requestGoodSelectedExtra(HashMap<String, String> hashMap);
     }

    interface Callback extends BaseCallback {
        void onGoodSelectedLoaded(GoodSelectedBean goodSelectedBean);
        void onGoodCommon(CommonBean commonBean);
        void onGoodSharePicLoaded(GoodSharePicBean goodSharePicBean);
    }
}
