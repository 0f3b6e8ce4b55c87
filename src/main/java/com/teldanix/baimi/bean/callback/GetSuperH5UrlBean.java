package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The address of the super member page.
 */
public class GetSuperH5UrlBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
