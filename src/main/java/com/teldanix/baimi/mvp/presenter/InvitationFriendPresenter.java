/*
 * One request with two entry points. The map overload posts the caller's map to "invite/info", and
 * the no-argument overload sends params() through it, so both answers reach
 * onInvitationFriendsLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.InvitationFriendBean;
import com.teldanix.baimi.contract.InvitationFriendContract;

import java.util.HashMap;

/**
 * The user's invite code and invitation link.
 */
public class InvitationFriendPresenter extends BasePresenter<InvitationFriendContract.Callback> implements InvitationFriendContract.Presenter {
    public InvitationFriendPresenter(InvitationFriendContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestInvitationFriends(HashMap<String, String> hashMap) {
        post("invite/info", hashMap, InvitationFriendBean.class, new Answer<InvitationFriendBean>() {
            @Override
            public void onAnswer(InvitationFriendBean bean) {
                callback.onInvitationFriendsLoaded(bean);
            }
        });
    }

    @Override
    public void requestInvitationFriends() {
        // Delegating keeps a single path and callback, so any change to the map overload affects
        // both entry points.
        requestInvitationFriends(params());
    }
}
