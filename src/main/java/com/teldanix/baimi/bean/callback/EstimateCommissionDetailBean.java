package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;
import java.util.List;

/**
 * The orders whose commission makes up an estimate.
 */
public class EstimateCommissionDetailBean extends BaseBean {

    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }
}
