package com.teldanix.baimi.ui.activity;

/**
 * The customer service page.
 */
public class OnlineServiceActivity extends UrlActivity {
    public OnlineServiceActivity() {
        super("service", "在线客服");
    }
}
