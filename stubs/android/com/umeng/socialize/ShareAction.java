package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for umeng's share request (ShareAction), which no registry serves; it sends nothing.
 * {@link #share()} calls onStart at once, then answers later on the main looper: onResult when a
 * test has called {@link #setShareResult(boolean)} with true, else onError.
 */
public class ShareAction {

    private static boolean shareSucceeds;

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** For tests: whether the next shares succeed; false (the default) makes them fail. */
    public static void setShareResult(boolean succeeds) {
        shareSucceeds = succeeds;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    /** The text and picture to share, which this stand-in does not send. */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        final UMShareListener callback = listener;
        final SHARE_MEDIA target = platform;
        final boolean succeeds = shareSucceeds;
        callback.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (succeeds) {
                    callback.onResult(target);
                } else {
                    callback.onError(target, new IllegalStateException("分享失败"));
                }
            }
        });
    }
}

