package com.teldanix.baimi;

import android.app.Application;

import cn.jpush.PushAlias;
import com.blankj.utilcode.util.Utils;
import com.teldanix.baimi.utils.ActivityCollector;

/**
 * The app's process-wide state: the login and what the screens share, one field per thing.
 */
public class SealsApplication extends Application {
    /** The server's base URL, from R.string.base_url; tests point it at the server they start. */
    public static String baseUrl;

    public static boolean isLogin;
    public static String token = "";
    public static int leaguer;
    public static String inviteCode;
    public static String memberId;
    public static String phone;
    public static int userLevel;
    public static int earnShareFlag;
    /** Raised on each login change, so pages showing account data reload on their next resume. */
    public static int dataVersion;
    public static boolean isShowingUpdate;
    public static boolean disablePromotions;

    @Override
    public void onCreate() {
        super.onCreate();
        baseUrl = getString(R.string.base_url);
        Utils.init(this);
        registerActivityLifecycleCallbacks(ActivityCollector.getInstance());
    }

    /** Keeps the user's phone, which is also the push alias the app registers. */
    public static void setPhone(String phone) {
        SealsApplication.phone = phone;
        PushAlias.set(Utils.getApp(), phone);
    }

    public static void clearLoginInfo() {
        inviteCode = null;
        memberId = null;
        phone = null;
        userLevel = 0;
        dataVersion++;
    }
}
