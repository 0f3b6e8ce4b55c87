/*
 * Hosts the password-change fragment by passing its class to the base activity, which puts it on
 * screen.
 */
package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.ChangePasswordFragment;

/**
 * Changes the password; answers 3004 when changed.
 */
public class ChangePasswordActivity extends BaseActivity {
    public ChangePasswordActivity() {
        super(ChangePasswordFragment.class);
    }
}
