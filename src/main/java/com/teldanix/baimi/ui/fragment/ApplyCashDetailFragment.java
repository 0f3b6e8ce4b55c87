/*
 * Displays the account and amount of a cash withdrawal request, or a no-network panel in its
 * place. initDate sets the title and the back button, then asks the presenter for the details only
 * when the network is up. The result arrives through onApplyCashDetailLoaded, which fills the two
 * text views. The retry text lets the user repeat the request once connectivity returns. Views are
 * bound in onCreateView and released in onDestroyView, so the bound fields are only usable between
 * those two calls.
 */
package com.teldanix.baimi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ApplyCashDetailBean;
import com.teldanix.baimi.contract.ApplyCashDetailContract;
import com.teldanix.baimi.mvp.presenter.ApplyCashDetailPresenter;
import com.teldanix.baimi.utils.CommonUtils;

public class ApplyCashDetailFragment extends BaseFragment implements ApplyCashDetailContract.Callback {

    @BindView(R.id.iv_back_include)
    ImageView     ivBack;
    @BindView(R.id.tv_title_include)
    TextView      tvTitle;
    @BindView(R.id.tv_applycashdetail_account)
    TextView      tvAccount;
    @BindView(R.id.tv_applycashdetail_money)
    TextView      tvMoney;
    @BindView(R.id.ll_applycashdetail)
    LinearLayout  llApplycashdetail;
    @BindView(R.id.tv_wifi)
    TextView      tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout  llWifi;

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView uses it to null the bound
     * view fields.
     */
    Unbinder unbinder;

    @Override
    public Presenter setPresenter() {
        // Hands the base class a new presenter built with this fragment as its callback.
        return createPresenter();
    }

    public static ApplyCashDetailFragment newInstance() {
        return new ApplyCashDetailFragment();
    }

    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {

    }

    @Override
    public void onApplyCashDetailLoaded(ApplyCashDetailBean applyCashDetailBean) {
        // The amount gets a yuan sign in front, e.g. a money value of 12.50 shows as ¥12.50.
        tvAccount.setText(applyCashDetailBean.getApplyAccount());
        tvMoney.setText("¥" + applyCashDetailBean.getMoney());
    }

    @Override
    public void initDate() {
        tvTitle.setText("提现申请");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The content panel and the no-network panel are never both visible: online shows the
        // details and starts the request, offline shows only the retry panel.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            ((ApplyCashDetailContract.Presenter) presenter).requestApplyCashDetail();
            llApplycashdetail.setVisibility(View.VISIBLE);
            llWifi.setVisibility(View.GONE);
        } else {
            llApplycashdetail.setVisibility(View.GONE);
            llWifi.setVisibility(View.VISIBLE);
        }
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same check; while still offline the panels stay as they are
                // and only a toast appears.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    ((ApplyCashDetailContract.Presenter) presenter).requestApplyCashDetail();
                    llApplycashdetail.setVisibility(View.VISIBLE);
                    llWifi.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_applycashdetail;
    }

    /**
     * The presenter gets this fragment as its callback. setPresenter hands it to the base class,
     * and initDate later casts it to ApplyCashDetailContract.Presenter.
     */
    public ApplyCashDetailContract.Presenter createPresenter() {
        return new ApplyCashDetailPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view, inflated from getLayoutId; binding must use that
        // root so the annotated fields point at its children.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so no view may be touched after this point.
        unbinder.unbind();
    }
}
