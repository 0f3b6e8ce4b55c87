package com.teldanix.baimi.bean;

import com.teldanix.baimi.base.BaseBean;

/**
 * A Taobao coupon: the app link that opens it and its web address ("0" when there is none).
 */
public class TbCouponBean extends BaseBean {

    private String schemeURL;
    private String couponUrl;

    public String getSchemeURL() {
        return schemeURL;
    }

    public String getCouponUrl() {
        return couponUrl;
    }
}
