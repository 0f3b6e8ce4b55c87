package com.teldanix.baimi.ui.activity;

/**
 * The daily free-order page (extras url, title).
 */
public class EverydayFreeActivity extends WebActivity {
}
