package com.teldanix.baimi.bean.callback;

import com.teldanix.baimi.base.BaseBean;

/**
 * The app's latest version: its code, download address, change notes and whether the update is
 * forced ("1").
 */
public class AboutBean extends BaseBean {

    private int versionCode;
    private String verUrl;
    private String verUpdateContent;
    private String isForced;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVerUrl() {
        return verUrl;
    }

    public String getVerUpdateContent() {
        return verUpdateContent;
    }

    public String getIsForced() {
        return isForced;
    }
}
