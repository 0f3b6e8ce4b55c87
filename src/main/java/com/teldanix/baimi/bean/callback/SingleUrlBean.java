package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * A page address the server gives, for the web screens that have no fixed one.
 */
public class SingleUrlBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
