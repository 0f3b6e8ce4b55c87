package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.UserForgetFragment;

/**
 * Sets a new password after an SMS code.
 */
public class UserForgetActivity extends BaseActivity {
    public UserForgetActivity() {
        super(UserForgetFragment.class);
    }
}
