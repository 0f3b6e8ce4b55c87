package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for umeng's shared image, which no registry serves: the address of one picture. */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
