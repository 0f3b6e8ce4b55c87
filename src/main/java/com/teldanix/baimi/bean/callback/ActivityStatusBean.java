package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The red-packet activity: its page address, "0" when there is none.
 */
public class ActivityStatusBean extends BaseBean {

    private String redPacketUrl;

    public String getRedPacketUrl() {
        return redPacketUrl;
    }
}
