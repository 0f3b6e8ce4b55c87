/*
 * Hosts the team fragment by handing its class to the base activity, which shows it.
 */
package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.MemberFragment;

/**
 * The user's team.
 */
public class MemberActivity extends BaseActivity {
    public MemberActivity() {
        super(MemberFragment.class);
    }
}
