/*
 * Hosts a withdrawal screen by handing ApplyCashFragment's class to the BaseActivity constructor.
 */
package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.ApplyCashFragment;

/**
 * A withdrawal (extras maxWithdraw, balance).
 */
public class ApplyCashActivity extends BaseActivity {
    public ApplyCashActivity() {
        super(ApplyCashFragment.class);
    }
}
