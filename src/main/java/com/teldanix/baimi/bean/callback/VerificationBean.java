/*
 * Carries a single isImageCode value as a String, which is read and written through its getter and
 * setter.
 */
package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

public class VerificationBean extends BaseBean {
    private String isImageCode;

    public String getIsImageCode() {
        return isImageCode;
    }

    public void setIsImageCode(String isImageCode) {
        this.isImageCode = isImageCode;
    }
}
