package com.teldanix.baimi.contract;

import com.teldanix.baimi.base.BaseCallback;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;

import java.util.HashMap;

public interface ShareProductContract {
    interface Presenter extends com.teldanix.baimi.base.Presenter{
        void requestShareProducts(HashMap<String, String> hashMap);
        void requestShareProductsPage(HashMap<String, String> hashMap);
        /**
         * Each of the three requests has its callback. All three carry AllProductsBean, so the
         * method called is what separates the first load, a page and the extra list.
         */
        void requestShareProductsExtra(HashMap<String, String> hashMap);
    }
    interface Callback extends BaseCallback{
        void onShareProductsLoaded(AllProductsBean shareProducts);
        void onShareProductsPageLoaded(AllProductsBean shareProductsPage);
        void onShareProductsExtraLoaded(AllProductsBean shareProductsExtra);

    }
}
