package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The bound bank account: the holder's name and the card number ("0" when none is bound).
 */
public class CardDetailBean extends BaseBean {

    private String accountName;
    private String applyAccount;

    public String getAccountName() {
        return accountName;
    }

    public String getApplyAccount() {
        return applyAccount;
    }
}
