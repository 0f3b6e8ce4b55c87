package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.ProductDetailFragment;

/**
 * A product's detail (extras productId, or platformProductId and sortId with isPdd "1").
 */
public class ProductDetailActivity extends BaseActivity {
    public ProductDetailActivity() {
        super(ProductDetailFragment.class);
    }
}
