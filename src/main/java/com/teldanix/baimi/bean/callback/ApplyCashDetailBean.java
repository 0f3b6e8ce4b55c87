package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * A withdrawal request: the account paid to and the amount.
 */
public class ApplyCashDetailBean extends BaseBean {

    private String applyAccount;
    private String money;

    public String getApplyAccount() {
        return applyAccount;
    }

    public String getMoney() {
        return money;
    }
}
