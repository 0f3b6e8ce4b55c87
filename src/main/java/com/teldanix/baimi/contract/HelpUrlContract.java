package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.bean.callback.SearchH5HelpUrlBean;

public interface HelpUrlContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * The hot search words and the help page's address come back through onHelpUrlLoaded.
         */
        void requestHotSearch();

     }

    interface Callback extends BaseCallback{
        void onHelpUrlLoaded(SearchH5HelpUrlBean SearchH5HelpUrlBean);
    }
}
