/*
 * Shows the user's invitation details: onCreate asks the presenter for them behind a loading
 * dialog. The callback dismisses the dialog, fills in the code and link, and attaches the copy
 * button's listener.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.bean.callback.InvitationFriendBean;
import com.teldanix.baimi.contract.InvitationFriendContract;
import com.teldanix.baimi.mvp.presenter.InvitationFriendPresenter;
import com.teldanix.baimi.utils.CommonUtils;

/**
 * Invites friends: the user's invite code and link from the server, and a copy of the text to
 * share.
 */
public class InvitationFriendActivity extends TitleActivity implements InvitationFriendContract.Callback {
    private final InvitationFriendContract.Presenter presenter = new InvitationFriendPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationfriend, "邀请好友");
        CommonUtils.showLoading(this);
        presenter.requestInvitationFriends();
    }

    /**
     * The bean is final so the click listener can read it later; the listener is attached only
     * here, so a copy always uses the bean from the latest load.
     */
    @Override
    public void onInvitationFriendsLoaded(final InvitationFriendBean invitationFriendBean) {
        CommonUtils.dismissLoading();
        ((TextView) findViewById(R.id.tv_invitation_code)).setText("邀请码:" + invitationFriendBean.getInviteCode());
        ((TextView) findViewById(R.id.tv_invitation_url)).setText(invitationFriendBean.getInviteUrl());
        findViewById(R.id.tv_invitation_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the server's invite text, which is a separate field from the URL shown in
                // the view above.
                CommonUtils.copyText(InvitationFriendActivity.this, invitationFriendBean.getInviteText());
                ToastUtils.showShort("已复制邀请链接");
            }
        });
    }
}
