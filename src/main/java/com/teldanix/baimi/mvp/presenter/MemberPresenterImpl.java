/*
 * Posts the caller's map unchanged to "team/members" and forwards the MemberBean to
 * onMemberLoaded. The presenter keeps nothing between calls, so any page keys come from the
 * caller.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.MemberBean;
import com.teldanix.baimi.contract.MemberContract;

import java.util.HashMap;

/**
 * The user's team, a page at a time.
 */
public class MemberPresenterImpl extends BasePresenter<MemberContract.Callback> implements MemberContract.Presenter {
    public MemberPresenterImpl(MemberContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestMember(HashMap<String, String> hashMap) {
        post("team/members", hashMap, MemberBean.class, new Answer<MemberBean>() {
            @Override
            public void onAnswer(MemberBean bean) {
                callback.onMemberLoaded(bean);
            }
        });
    }
}
