package cn.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the push service's alias registration, which can't be had here: it registers the
 * alias nowhere and answers every registration later on the main looper, as the service's
 * answer reaches the app, with the app's "JpushReceive" broadcast carrying the alias as "Alias".
 */
public class PushAlias {
    public static void set(final Context context, final String alias) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent("JpushReceive").setPackage(context.getPackageName()).putExtra("Alias", alias));
            }
        });
    }
}
