package com.teldanix.baimi.ui.activity;

/**
 * A Taobao web page (extras url, title).
 */
public class TaobaoH5Activity extends WebActivity {
}
