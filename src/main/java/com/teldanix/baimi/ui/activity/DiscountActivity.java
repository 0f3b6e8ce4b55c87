package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.DiscountFragment;

/**
 * A product list (extras name, type, intentType).
 */
public class DiscountActivity extends BaseActivity {
    public DiscountActivity() {
        super(DiscountFragment.class);
    }
}
