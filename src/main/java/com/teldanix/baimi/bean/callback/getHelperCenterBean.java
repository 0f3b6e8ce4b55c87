/*
 * Holds one help-center URL string, and the class name starts in lower case, so references must
 * spell it exactly as getHelperCenterBean.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

public class getHelperCenterBean extends BaseBean {

    private String helpCenterUrl;

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }
}
