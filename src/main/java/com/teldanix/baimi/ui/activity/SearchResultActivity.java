package com.teldanix.baimi.ui.activity;

import android.view.KeyEvent;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.SearchResultFragment;

/**
 * The products matching a keyword (extras search, type); answers 2 with the keyword on back.
 */
public class SearchResultActivity extends BaseActivity {
    public SearchResultActivity() {
        super(SearchResultFragment.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return ((SearchResultFragment) fragment).handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
