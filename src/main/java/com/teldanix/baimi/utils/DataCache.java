package com.teldanix.baimi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A named store that outlives the process: flags, and whole beans kept by Java serialization,
 * in the SharedPreferences file of the given name.
 */
public class DataCache {
    private final SharedPreferences prefs;

    public DataCache(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The flag stored under key, or defaultValue when there is none.
     */
    public Object get(String key, Object defaultValue) {
        return prefs.contains(key) ? prefs.getAll().get(key) : defaultValue;
    }

    public void saveObject(String key, String name, Object value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs.edit().putString(key + "/" + name, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key and name, or null.
     */
    public Object getObject(String key, String name) {
        String stored = prefs.getString(key + "/" + name, null);
        if (stored == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)));
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
