package com.teldanix.baimi.ui.activity;

/**
 * A Pinduoduo web page (extras url, title).
 */
public class PingduoduoH5Activity extends WebActivity {
}
