/*
 * Two independent requests, each posting to its own path and forwarding the answer bean to one
 * callback method. requestVersion sends the caller's map as it is, while requestTypeList passes
 * only the id, under "parentId", to params.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AboutBean;
import com.teldanix.baimi.bean.callback.GetTypeBean;
import com.teldanix.baimi.contract.AboutTypeListContract;

import java.util.HashMap;

/**
 * The Taobao home: its categories and the version info.
 */
public class AboutTypeListPresenter extends BasePresenter<AboutTypeListContract.Callback> implements AboutTypeListContract.Presenter {
    public AboutTypeListPresenter(AboutTypeListContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestVersion(HashMap<String, String> hashMap) {
        post("app/version", hashMap, AboutBean.class, new Answer<AboutBean>() {
            @Override
            public void onAnswer(AboutBean bean) {
                callback.onAboutLoaded(bean);
            }
        });
    }

    @Override
    public void requestTypeList(int id) {
        // The id is sent as decimal text, so 7 becomes "7".
        post("catalogue/types", params("parentId", String.valueOf(id)), GetTypeBean.class, new Answer<GetTypeBean>() {
            @Override
            public void onAnswer(GetTypeBean bean) {
                callback.onTypeLoaded(bean);
            }
        });
    }
}
