package com.umeng.socialize;

/** Stand-in for umeng's share settings, which no registry serves; kept, not used by the stand-in. */
public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
