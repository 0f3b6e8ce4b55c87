/*
 * Shows a product page in the inherited web view under its own title, and reveals a buy button
 * that closes the screen with result 6005.
 */
package com.teldanix.baimi.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.teldanix.baimi.R;

/**
 * A product's detail page (extra url), with a buy button that answers 6005.
 */
public class ProductDetailH5Activity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("商品详情");
        View buy = findViewById(R.id.tv_web_buy);
        buy.setVisibility(View.VISIBLE);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data is returned; the code alone tells the caller that the buy button, not
                // back, closed the screen.
                setResult(6005);
                finish();
            }
        });
    }
}
