/*
 * Sends the caller's map unchanged to "team/member" and forwards the GroupReturnBean to
 * onGroupReturnLoaded. Which member is fetched depends only on the keys the caller put in the map.
 * The plural "team/members" path belongs to MemberPresenterImpl.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.GroupReturnBean;
import com.teldanix.baimi.contract.GroupReturnContract;

import java.util.HashMap;

/**
 * One direct member of the user's team and the team under that member.
 */
public class GroupReturnPresenter extends BasePresenter<GroupReturnContract.Callback> implements GroupReturnContract.Presenter {
    public GroupReturnPresenter(GroupReturnContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestGroupReturn(HashMap<String, String> hashMap) {
        post("team/member", hashMap, GroupReturnBean.class, new Answer<GroupReturnBean>() {
            @Override
            public void onAnswer(GroupReturnBean bean) {
                callback.onGroupReturnLoaded(bean);
            }
        });
    }
}
