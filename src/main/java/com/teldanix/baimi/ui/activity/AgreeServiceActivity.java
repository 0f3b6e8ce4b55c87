package com.teldanix.baimi.ui.activity;

/**
 * An agreement or rules page (extra url).
 */
public class AgreeServiceActivity extends WebActivity {
}
