/*
 * Posts params(), with no caller input, to "search/hot". The SearchH5HelpUrlBean answer, which
 * holds the hot words and a url, goes to onHelpUrlLoaded.
 */
package com.teldanix.baimi.mvp.presenter;

import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.SearchH5HelpUrlBean;
import com.teldanix.baimi.contract.HelpUrlContract;

/**
 * The search page's hot words.
 */
public class HelpUrlPresenter extends BasePresenter<HelpUrlContract.Callback> implements HelpUrlContract.Presenter {
    public HelpUrlPresenter(HelpUrlContract.Callback callback) {
        super(callback);
    }

    @Override
    public void requestHotSearch() {
        post("search/hot", params(), SearchH5HelpUrlBean.class, new Answer<SearchH5HelpUrlBean>() {
            @Override
            public void onAnswer(SearchH5HelpUrlBean bean) {
                callback.onHelpUrlLoaded(bean);
            }
        });
    }
}
