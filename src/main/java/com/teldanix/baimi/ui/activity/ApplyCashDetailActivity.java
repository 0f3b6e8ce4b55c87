/*
 * Hosts the withdrawal detail screen by handing ApplyCashDetailFragment's class to the
 * BaseActivity constructor; it has no other code.
 */
package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.ApplyCashDetailFragment;

/**
 * The last withdrawal's account and amount.
 */
public class ApplyCashDetailActivity extends BaseActivity {
    public ApplyCashDetailActivity() {
        super(ApplyCashDetailFragment.class);
    }
}
