/*
 * Shows the balance and its history: each onResume asks the presenter for the balance detail. The
 * callback stores the balance, shows it and rebuilds the list. The stored balance gates the
 * withdraw button and is passed on as both the maximum and the current balance; the title bar's
 * right text opens the withdrawal history.
 */
package com.teldanix.baimi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.TitleActivity;
import com.teldanix.baimi.bean.callback.BalanceDetailBean;
import com.teldanix.baimi.contract.BalanceDetailContract;
import com.teldanix.baimi.mvp.presenter.BalanceDetailPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The balance and its detail, reloaded on each resume; withdraw opens the withdrawal with the
 * balance, the title bar's right text the last withdrawal.
 */
public class MyProfitActivity extends TitleActivity implements BalanceDetailContract.Callback {
    private final BalanceDetailContract.Presenter presenter = new BalanceDetailPresenter(this);
    private TextView tvBalance;
    private ListView lvDetail;
    /**
     * Null until the first successful load; the withdraw button does nothing while it is null.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofit, "我的收益");
        TextView tvRight = (TextView) findViewById(R.id.tv_right_include);
        tvRight.setText("提现明细");
        tvBalance = (TextView) findViewById(R.id.tv_myprofit_balance);
        lvDetail = (ListView) findViewById(R.id.lv_myprofit);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyProfitActivity.this, ApplyCashDetailActivity.class));
            }
        });
        findViewById(R.id.tv_myprofit_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (balance != null) {
                    startActivity(new Intent(MyProfitActivity.this, ApplyCashActivity.class)
                            .putExtra("maxWithdraw", balance).putExtra("balance", balance));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from a withdrawal; the
        // request carries an empty parameter map.
        presenter.requestBalanceDetail(new HashMap<String, String>());
    }

    @Override
    public void onBalanceDetailLoaded(BalanceDetailBean bean) {
        // On failure the balance and list keep their previous values and only retMsg is shown as a
        // toast.
        if (!"1".equals(bean.getRetFlag())) {
            ToastUtils.showShort(bean.getRetMsg());
            return;
        }
        balance = bean.getBalance();
        tvBalance.setText("¥" + balance);
        List<Map<String, String>> rows = new ArrayList<>();
        for (BalanceDetailBean.DetailBean detail : bean.getDetailList()) {
            Map<String, String> row = new HashMap<>();
            // Each row joins title and money with two spaces, e.g. title "Refund" and money "5.00"
            // give "Refund  5.00", with the time on the second line.
            row.put("title", detail.getTitle() + "  " + detail.getMoney());
            row.put("time", detail.getTime());
            rows.add(row);
        }
        // A fresh adapter replaces the old one on each load, so the list always matches the latest
        // response.
        lvDetail.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "time"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
