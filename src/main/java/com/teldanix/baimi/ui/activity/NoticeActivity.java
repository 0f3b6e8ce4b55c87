/*
 * Opens the server's notice page by passing kind "notice" and its title to UrlActivity.
 */
package com.teldanix.baimi.ui.activity;

/**
 * The notices page.
 */
public class NoticeActivity extends UrlActivity {
    public NoticeActivity() {
        super("notice", "公告");
    }
}
