package com.umeng.socialize;

/** Stand-in for umeng's share settings, which no registry serves; the stand-in has no use for them. */
public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
