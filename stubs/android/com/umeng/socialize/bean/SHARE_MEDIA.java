package com.umeng.socialize.bean;

/** Stand-in for umeng's platform names, which no registry serves: the ones the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
