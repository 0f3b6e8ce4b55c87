/*
 * Posts the caller's map unchanged to "message/list" and forwards the MessageCenterBean to
 * onMessagesLoaded. Each call is independent and the presenter keeps no page counter, so the
 * caller supplies any paging values in the map.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.MessageCenterBean;
import com.teldanix.baimi.contract.MessageCenterContract;

import java.util.HashMap;

/**
 * The user's messages, a page at a time.
 */
public class MessageCenterPresenterImpl extends BasePresenter<MessageCenterContract.Callback> implements MessageCenterContract.Presenter {
    public MessageCenterPresenterImpl(MessageCenterContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestMessages(HashMap<String, String> hashMap) {
        post("message/list", hashMap, MessageCenterBean.class, new Answer<MessageCenterBean>() {
            @Override
            public void onAnswer(MessageCenterBean bean) {
                callback.onMessagesLoaded(bean);
            }
        });
    }
}
