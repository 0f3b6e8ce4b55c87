package com.teldanix.baimi.update;

import android.os.Environment;

import java.io.File;

/**
 * Where a downloaded update is written: its name plus ".apk" in the download folder.
 */
public class ApkStorage {
    public static String apkDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator;
}
