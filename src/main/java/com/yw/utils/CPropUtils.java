/*
 * Reads an Android system property as a string, falling back to the caller's default.
 */
package com.yw.utils;

import android.os.SystemProperties;

public class CPropUtils {

    /**
     * 读取系统属性, 未设置时返回def
     */
    public static String getProp(String key, String def) {
        return SystemProperties.get(key, def);
    }
}
