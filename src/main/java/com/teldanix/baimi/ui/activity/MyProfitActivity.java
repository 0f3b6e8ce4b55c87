package com.teldanix.baimi.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * The balance and its detail, with the ways to withdraw and to the withdrawal detail.
 */
public class MyProfitActivity extends FragmentActivity {
}
