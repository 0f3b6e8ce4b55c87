package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.SearchH5HelpUrlBean;

public interface HelpUrlContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter {
        /**
         * Presenter adds no request method of its own here, only this error display.
         */
        void showHelpUrlError();

     }

    interface Callback extends BaseCallback{
        void onHelpUrlLoaded(SearchH5HelpUrlBean SearchH5HelpUrlBean);
    }
}
