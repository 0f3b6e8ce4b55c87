/*
 * Declares a message-center request with string-keyed parameters, and the callback that receives
 * the messages as a MessageCenterBean.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.MessageCenterBean;

import java.util.HashMap;

public interface MessageCenterContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        void requestMessages(HashMap<String, String> hashMap);
    }
    interface Callback extends BaseCallback {
        void onMessagesLoaded(MessageCenterBean messageCenterBean);
    }
}
