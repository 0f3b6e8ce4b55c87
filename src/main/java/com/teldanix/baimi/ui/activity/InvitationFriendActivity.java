package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.InvitationFriendBean;
import com.teldanix.baimi.contract.InvitationFriendContract;
import com.teldanix.baimi.mvp.presenter.InvitationFriendPresenter;
import com.teldanix.baimi.utils.CommonUtils;

/**
 * Invites friends: the user's invite code and link from the server, and a copy of the text to
 * share.
 */
public class InvitationFriendActivity extends FragmentActivity implements InvitationFriendContract.Callback {
    private final InvitationFriendContract.View2 presenter = new InvitationFriendPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationfriend);
        ((TextView) findViewById(R.id.tv_title_include)).setText("邀请好友");
        findViewById(R.id.iv_back_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        CommonUtils.showLoading(this);
        presenter.showLoading();
    }

    @Override
    public void onInvitationFriendsLoaded(final InvitationFriendBean invitationFriendBean) {
        CommonUtils.dismissLoading();
        ((TextView) findViewById(R.id.tv_invitation_code)).setText("邀请码:" + invitationFriendBean.getInviteCode());
        ((TextView) findViewById(R.id.tv_invitation_url)).setText(invitationFriendBean.getInviteUrl());
        findViewById(R.id.tv_invitation_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.copyText(InvitationFriendActivity.this, invitationFriendBean.getInviteText());
                ToastUtils.showShort("已复制邀请链接");
            }
        });
    }

    @Override
    public void startProgressDialog(String message) {
    }

    @Override
    public void hidingProgressDialog() {
    }

    @Override
    public void getError(Throwable error) {
        ToastUtils.showShort("网络连接超时");
    }
}
