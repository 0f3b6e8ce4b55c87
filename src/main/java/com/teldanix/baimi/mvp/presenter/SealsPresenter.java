/*
 * Loads category lists and the app version for a home page through the inherited post, and each
 * answer goes to its own view method. Both category methods post to catalogue/types with their int
 * sent as the parentId string. They differ only in which view method gets the result.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AboutBean;
import com.teldanix.baimi.bean.callback.GetTypeBean;
import com.teldanix.baimi.contract.AboutTypeContract;

import java.util.HashMap;

/**
 * The Pinduoduo home: its categories and the version info.
 */
public class SealsPresenter extends BasePresenter<AboutTypeContract.Callback> implements AboutTypeContract.Presenter {
    public SealsPresenter(AboutTypeContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestTypeById(int id) {
        post("catalogue/types", params("parentId", String.valueOf(id)), GetTypeBean.class, new Answer<GetTypeBean>() {
            @Override
            public void onAnswer(GetTypeBean bean) {
                callback.onTypeLoaded(bean);
            }
        });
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

    /**
     * The page argument is sent as parentId, exactly like the id in requestTypeById. The answer
     * goes to onTypeSubLoaded instead of onTypeLoaded, which is the only way the view tells the
     * two results apart.
     */
    @Override
    public void requestTypeByIndex(int page) {
        post("catalogue/types", params("parentId", String.valueOf(page)), GetTypeBean.class, new Answer<GetTypeBean>() {
            @Override
            public void onAnswer(GetTypeBean bean) {
                callback.onTypeSubLoaded(bean);
            }
        });
    }
}
