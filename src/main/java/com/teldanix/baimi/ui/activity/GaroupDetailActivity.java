/*
 * Shows one team member's details: onCreate sends the member id to the presenter behind a loading
 * dialog, and the presenter's callback fills one text view or shows the server message as a toast.
 * The callback dismisses the loading dialog opened in onCreate on both branches.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.bean.callback.GroupReturnBean;
import com.teldanix.baimi.contract.GroupReturnContract;
import com.teldanix.baimi.mvp.presenter.GroupReturnPresenter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.HashMap;

/**
 * One direct member of the user's team (extra memberId): nickname, phone, joining time and the
 * size of that member's own team.
 */
public class GaroupDetailActivity extends TitleActivity implements GroupReturnContract.Callback {
    private final GroupReturnContract.Presenter presenter = new GroupReturnPresenter(this);
    private TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garoupdetail, "会员详情");
        tvDetail = (TextView) findViewById(R.id.tv_garoup_detail);
        HashMap<String, String> map = new HashMap<>();
        // The id arrives as an int extra and is sent as its decimal string; a missing extra gives
        // "0", which is still sent.
        map.put("memberId", String.valueOf(getIntent().getIntExtra("memberId", 0)));
        CommonUtils.showLoading(this);
        presenter.requestGroupReturn(map);
    }

    @Override
    public void onGroupReturnLoaded(GroupReturnBean groupReturnBean) {
        CommonUtils.dismissLoading();
        // Only retFlag "1" counts as success; any other value, null included, shows retMsg
        // instead.
        if ("1".equals(groupReturnBean.getRetFlag())) {
            tvDetail.setText("昵称:" + groupReturnBean.getNickName() + "\n手机:" + groupReturnBean.getPhone()
                    + "\n加入时间:" + groupReturnBean.getCreateTime() + "\n团队人数:" + groupReturnBean.getMemberCount());
        } else {
            ToastUtils.showShort(groupReturnBean.getRetMsg());
        }
    }
}
