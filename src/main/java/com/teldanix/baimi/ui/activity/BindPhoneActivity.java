package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.BindPhoneFragment;

/**
 * Binds a phone to a WeChat account (extras openId, unionId); answers 1005 when bound.
 */
public class BindPhoneActivity extends BaseActivity {
    public BindPhoneActivity() {
        super(BindPhoneFragment.class);
    }
}
