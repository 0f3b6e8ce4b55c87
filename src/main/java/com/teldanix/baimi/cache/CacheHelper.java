package com.teldanix.baimi.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps the last answers of the home pages in the app's cache folder, one file a key, so a page
 * can fill itself when offline.
 */
public class CacheHelper {
    private final File dir;

    private CacheHelper(File dir) {
        this.dir = dir;
    }

    public static CacheHelper get(Context context) {
        return new CacheHelper(new File(context.getCacheDir(), "pages"));
    }

    public void put(String key, Object value) {
        dir.mkdirs();
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object put under key, or null.
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
