package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The Alipay red-packet command to copy ("0" when there is none) and the server's time in epoch
 * milliseconds.
 */
public class AlipayCommand extends BaseBean {

    private String alipayCommand;
    private long serverTime;

    public String getAlipayCommand() {
        return alipayCommand;
    }

    public long getServerTime() {
        return serverTime;
    }
}
