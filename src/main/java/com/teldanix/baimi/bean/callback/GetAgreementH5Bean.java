package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The address of the super member agreement.
 */
public class GetAgreementH5Bean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
