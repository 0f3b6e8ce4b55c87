/*
 * Shows the one fragment whose class the constructor takes, in the window's content frame. After a
 * recreation the fragment manager has already restored it, so findFragmentById reuses that
 * fragment instead of adding a second one.
 */
package com.teldanix.baimi.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the one fragment a screen shows, full screen; the subclass names its class.
 */
public class BaseActivity extends FragmentActivity {
    private final Class<? extends Fragment> fragmentClass;
    protected Fragment fragment;

    public BaseActivity(Class<? extends Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment == null) {
            // Fragment.instantiate needs a public no-argument constructor on fragmentClass.
            fragment = Fragment.instantiate(this, fragmentClass.getName());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
