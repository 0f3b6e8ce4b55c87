package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The balance detail answer; its fields join when a screen reads them.
 */
public class BalanceDetailBean extends BaseBean {
}
