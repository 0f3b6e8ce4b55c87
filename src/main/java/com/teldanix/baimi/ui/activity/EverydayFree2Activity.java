package com.teldanix.baimi.ui.activity;

/**
 * The free-order activity page (extra url).
 */
public class EverydayFree2Activity extends WebActivity {
}
