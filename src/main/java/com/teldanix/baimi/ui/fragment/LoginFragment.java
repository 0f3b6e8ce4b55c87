package com.teldanix.baimi.ui.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;

/**
 * A login entry page (WeChat or SMS login over a background). Nothing in the app opens it and
 * UserLoginFragment does these logins, so it holds only its views.
 */
public class LoginFragment extends BaseFragment {
    @BindView(R.id.rel_bg)
    RelativeLayout relBg;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_wechatlogin)
    TextView tvWechatlogin;
    @BindView(R.id.tv_smslogin)
    TextView tvSmslogin;

    @Override
    public Presenter setPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initDate() {
    }
}
