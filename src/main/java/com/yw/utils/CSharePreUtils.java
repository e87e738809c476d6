/*
 * Wraps integer reads and writes of Settings.System through the app's ContentResolver.
 */
package com.yw.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * System-wide settings that other apps on the unit read, kept in Settings.System.
 */
public class CSharePreUtils {

    /**
     * Gives false when the write does not take. Writing Settings.System needs the WRITE_SETTINGS
     * permission.
     */
    public static boolean putSystemInt(Context context, String key, int value) {
        return Settings.System.putInt(context.getContentResolver(), key, value);
    }

    /**
     * Gives def when the key is unset or not a number.
     */
    public static int getSystemInt(Context context, String key, int def) {
        return Settings.System.getInt(context.getContentResolver(), key, def);
    }
}
