package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.ProductShareFragment;

/**
 * Shares a product (extras productsharebean, couponPrice, shareMoney, isPdd).
 */
public class ProductShareActivity extends BaseActivity {
    public ProductShareActivity() {
        super(ProductShareFragment.class);
    }
}
