/*
 * Gson parses this page of messages. MessageListBean is Serializable, so one message can be handed
 * to another screen in an Intent.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessageCenterBean extends BaseBean {

    /**
     * This is null when the answer has no messageList key.
     */
    private List<MessageListBean> messageList;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    /**
     * One message.
     */
    public static class MessageListBean implements Serializable {

        private String title;
        private String content;
        /**
         * This is kept as the server's text; nothing here parses it as a date.
         */
        private String createTime;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
