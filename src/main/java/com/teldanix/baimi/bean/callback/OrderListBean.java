package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * One order and its commission: status, platform ("2" is Taobao), texts and the creation time in
 * epoch milliseconds.
 */
public class OrderListBean extends BaseBean {

    private String dataStatus;
    private String platformType;
    private String typeString;
    private String commissionString;
    private String platformOrderId;
    private long orderCreateTime;

    public String getDataStatus() {
        return dataStatus;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getTypeString() {
        return typeString;
    }

    public String getCommissionString() {
        return commissionString;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public long getOrderCreateTime() {
        return orderCreateTime;
    }
}
