/*
 * Declares two share requests, one for a link and one for an image, under a presenter named
 * SharePresenter. Both report through the single onProductShareLoaded callback, so the method
 * called cannot tell the receiver which request answered.
 */
package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.ProductShareBean;

import java.util.HashMap;

public interface ProductShareContract {
    interface SharePresenter extends Presenter{
        void requestShareLink(HashMap<String,String> hashMap);
        void requestShareImage(HashMap<String,String> hashMap);
    }
    interface Callback extends BaseCallback{
        void onProductShareLoaded(ProductShareBean productShareBean);

    }
}
