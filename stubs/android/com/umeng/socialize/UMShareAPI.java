package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for umeng's sign-in service (UMShareAPI), which no registry serves; it signs no one in.
 * {@link #getPlatformInfo} calls onStart at once, then answers later on the main looper: with
 * onComplete and a copy of the account that a test has set with {@link #setAccount(Map)} (keys
 * such as openid, unionid, iconurl, name), or with onError when none is set. {@link #release()}
 * drops the answers not yet given.
 */
public class UMShareAPI {

    private static final int ACTION_GET_INFO = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> account;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** For tests: the account the next sign-ins answer with; null makes them fail. */
    public static void setAccount(Map<String, String> data) {
        account = data == null ? null : new HashMap<>(data);
    }

    public static UMShareAPI get(Activity activity) {
        return INSTANCE;
    }

    /** Takes the settings, which this stand-in has no use for. */
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final Map<String, String> data = account == null ? null : new HashMap<>(account);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_INFO, data);
                } else {
                    listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("没有可用的微信账号"));
                }
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
