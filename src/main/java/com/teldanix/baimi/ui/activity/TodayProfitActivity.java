package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.TodayProfitFragment;

/**
 * Today's ("type" "1", by day) or the estimated ("2", by month) profit and its orders.
 */
public class TodayProfitActivity extends BaseActivity {
    public TodayProfitActivity() {
        super(TodayProfitFragment.class);
    }
}
