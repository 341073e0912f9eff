/*
 * Wraps one private SharedPreferences file. put picks the typed setter from the value's runtime
 * class and saves with apply, and the getters read back with a default supplied by the caller.
 * Each call fetches the preferences again through the App instance, so the application object must
 * exist before any call.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.g8z.rm1.dvp7.application.App;

/**
 * The app's one SharedPreferences file.
 */
public class PreferenceUtil {
    private static final String FILE_NAME = "app_preference";

    private static SharedPreferences getPreferences() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean, String, Integer, Float or Long under key; other types are ignored.
     */
    public static void put(String key, Object value) {
        // A new editor is opened per call, so each put is written on its own.
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Null or any other type returns here before apply, so nothing is written and the
            // editor is dropped.
            return;
        }
        editor.apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }
}
