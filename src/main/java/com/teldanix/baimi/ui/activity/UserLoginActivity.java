package com.teldanix.baimi.ui.activity;

import android.view.KeyEvent;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.UserLoginFragment;

/**
 * Logs in by password or WeChat; answers 1002 with the "bean" extra. With "restart" true, leaving
 * it logs out.
 */
public class UserLoginActivity extends BaseActivity {
    public UserLoginActivity() {
        super(UserLoginFragment.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return ((UserLoginFragment) fragment).handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
