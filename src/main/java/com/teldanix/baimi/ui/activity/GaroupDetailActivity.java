package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.GroupReturnBean;
import com.teldanix.baimi.contract.GroupReturnContract;
import com.teldanix.baimi.mvp.presenter.GroupReturnPresenter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.HashMap;

/**
 * One direct member of the user's team (extra memberId): nickname, phone, joining time and the
 * size of that member's own team.
 */
public class GaroupDetailActivity extends FragmentActivity implements GroupReturnContract.Callback {
    private final GroupReturnContract.View2 presenter = new GroupReturnPresenter(this);
    private TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garoupdetail);
        ((TextView) findViewById(R.id.tv_title_include)).setText("会员详情");
        tvDetail = (TextView) findViewById(R.id.tv_garoup_detail);
        findViewById(R.id.iv_back_include).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", String.valueOf(getIntent().getIntExtra("memberId", 0)));
        CommonUtils.showLoading(this);
        presenter.requestGroupReturn(map);
    }

    @Override
    public void onGroupReturnLoaded(GroupReturnBean groupReturnBean) {
        CommonUtils.dismissLoading();
        if ("1".equals(groupReturnBean.getRetFlag())) {
            tvDetail.setText("昵称:" + groupReturnBean.getNickName() + "\n手机:" + groupReturnBean.getPhone()
                    + "\n加入时间:" + groupReturnBean.getCreateTime() + "\n团队人数:" + groupReturnBean.getMemberCount());
        } else {
            ToastUtils.showShort(groupReturnBean.getRetMsg());
        }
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
