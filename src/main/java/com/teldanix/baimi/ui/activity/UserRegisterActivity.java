package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.UserRegisterFragment;

/**
 * Registers an account (extra regType "1" by phone, "2" from WeChat with its extras); answers 5002.
 */
public class UserRegisterActivity extends BaseActivity {
    public UserRegisterActivity() {
        super(UserRegisterFragment.class);
    }
}
