package com.teldanix.baimi.ui.activity;

import com.teldanix.baimi.base.BaseActivity;
import com.teldanix.baimi.ui.fragment.SearchFragmentTb;

/**
 * Search with history and hot words (extra type "1" Taobao, else Pinduoduo).
 */
public class SearchActivity extends BaseActivity {
    public SearchActivity() {
        super(SearchFragmentTb.class);
    }
}
