package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.InvitationFriendBean;

import java.util.HashMap;

public interface InvitationFriendContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * Parameters are strings in a HashMap. The form without them sends none.
         */
        void requestInvitationFriends(HashMap<String, String> hashMap);

        void requestInvitationFriends();
    }

    interface Callback extends BaseCallback {
        void onInvitationFriendsLoaded(InvitationFriendBean invitationFriendBean);
    }
}
