package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.ProductDetailFragmentTb;

/**
 * A Taobao product's detail (extra productId and its prices).
 */
public class ProductDetailActivityTb extends BaseActivity {
    public ProductDetailActivityTb() {
        super(ProductDetailFragmentTb.class);
    }
}
