package com.teldanix.baimi.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Hands an update that is not forced to the system's download manager, which downloads it into
 * ApkStorage.apkDir in the background and shows its progress in the notifications.
 */
public class DownloadLauncher {
    public static void start(Activity activity, String url, String content, String name) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription(content.replace("\\n", "\n"));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationUri(Uri.fromFile(new File(ApkStorage.apkDir + name + ".apk")));
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
