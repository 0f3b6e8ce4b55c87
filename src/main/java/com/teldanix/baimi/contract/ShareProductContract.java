package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface ShareProductContract {
    interface View2 extends Presenter{
        void requestShareProducts(HashMap<String, String> hashMap);
        void requestShareProductsPage(HashMap<String, String> hashMap);
        /**
         * There are three requests but two callbacks. Both callbacks carry AllProductsBean, so the
         * method called is what separates the first load from a page.
         */
        void requestShareProductsExtra(HashMap<String, String> hashMap);
    }
    interface Callback extends BaseCallback{
        void onShareProductsLoaded(AllProductsBean shareProducts);
        void onShareProductsPageLoaded(AllProductsBean shareProductsPage);

    }
}
