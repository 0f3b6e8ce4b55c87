package com.teldanix.baimi.ui.activity;

/**
 * A page of the server's own HTML (extra html).
 */
public class CustomActivity extends WebActivity {
}
