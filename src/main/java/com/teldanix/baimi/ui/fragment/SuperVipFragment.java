/*
 * Shows the super member page in a web view and handles the button under it. initDate hides the
 * back arrow, wires the button and the retry text, and calls loadPage, which either shows the
 * offline bar or asks the presenter for the page URL; the presenter answers through
 * setSuperMemberH5Url. The button sends a logged-out user to login, and otherwise asks for the
 * member's condition. setSuperMemberCondition then either requests the agreement page, which
 * setAgreementH5 opens in AgreeServiceActivity, or shows the server's message.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.GetAgreementH5Bean;
import com.teldanix.baimi.bean.callback.GetSuperH5UrlBean;
import com.teldanix.baimi.bean.callback.SuperConditionBean;
import com.teldanix.baimi.contract.SuperMemberContract;
import com.teldanix.baimi.mvp.presenter.SuperMemberPresenter;
import com.teldanix.baimi.ui.activity.AgreeServiceActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.view.BottomWebView;

/**
 * The super member tab: the page the server names, and under it the button that asks the server
 * for the user's condition; one who is not yet a super member gets the agreement to join.
 */
public class SuperVipFragment extends BaseFragment implements View.OnClickListener, SuperMemberContract.Callback {
    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.tv_supervip_commit)
    TextView tvCommit;
    @BindView(R.id.wv_svip)
    BottomWebView wvSvip;
    @BindView(R.id.rl_supervip_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi_search)
    LinearLayout llWifiSearch;

    /**
     * The base fragment keeps this object as presenter; each request below casts it to the
     * contract's Presenter type.
     */
    @Override
    public Presenter setPresenter() {
        return new SuperMemberPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_supervip;
    }

    @Override
    public void initDate() {
        // A tab: there is no screen to go back to.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("超级会员");
        tvCommit.setOnClickListener(this);
        tvWifi.setOnClickListener(this);
        loadPage();
    }

    /**
     * Also run by the retry text: while offline the bar stays visible and nothing is requested,
     * and a tap after the network returns hides the bar and loads the page.
     */
    private void loadPage() {
        boolean online = CommonUtils.isNetworkAvailable(getActivity());
        llWifiSearch.setVisibility(online ? View.GONE : View.VISIBLE);
        if (online) {
            ((SuperMemberContract.Presenter) presenter).requestSuperMemberH5Url();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wifi:
                loadPage();
                break;
            case R.id.tv_supervip_commit:
                // SealsApplication.isLogin and memberId are app-wide login state; the request path
                // expects memberId to hold a decimal integer.
                if (!SealsApplication.isLogin) {
                    startActivity(new Intent(getActivity(), UserLoginActivity.class));
                } else {
                    ((SuperMemberContract.Presenter) presenter).requestSuperMember(Integer.parseInt(SealsApplication.memberId));
                }
                break;
        }
    }

    @Override
    public void setSuperMemberCondition(SuperConditionBean bean) {
        // Only a successful answer (retFlag "1") for a user who is not yet a super member leads on
        // to the agreement. Example: retFlag "1" and isSuperMember "0" request the agreement,
        // while retFlag "1" and isSuperMember "1" just show retMsg.
        if ("1".equals(bean.getRetFlag()) && !"1".equals(bean.getIsSuperMember())) {
            ((SuperMemberContract.Presenter) presenter).requestAgreementH5();
        } else {
            ToastUtils.showShort(bean.getRetMsg());
        }
    }

    @Override
    public void setSuperMemberH5Url(GetSuperH5UrlBean bean) {
        wvSvip.loadUrl(bean.getUrl());
    }

    @Override
    public void setAgreementH5(GetAgreementH5Bean bean) {
        // The agreement page's address is passed under the "url" extra key.
        startActivity(new Intent(getActivity(), AgreeServiceActivity.class).putExtra("url", bean.getUrl()));
    }

    /**
     * The contract's progress and error callbacks do nothing here, so this screen shows no
     * progress or error of its own for these requests.
     */
    @Override
    public void startProgressDialog(String message) {
    }

    @Override
    public void hidingProgressDialog() {
    }

    @Override
    public void getError(Throwable error) {
    }
}
