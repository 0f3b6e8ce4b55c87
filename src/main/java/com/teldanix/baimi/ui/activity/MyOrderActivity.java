package com.teldanix.baimi.ui.activity;

import android.os.Bundle;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.TodayProfitFragment;

/**
 * The user's orders of one platform ("type" "1" Taobao, "2" Pinduoduo), by month: the profit list
 * with that platform as its filter.
 */
public class MyOrderActivity extends BaseActivity {
    public MyOrderActivity() {
        super(TodayProfitFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("filterType", getIntent().getStringExtra("type")).putExtra("type", "2");
        super.onCreate(savedInstanceState);
    }
}
