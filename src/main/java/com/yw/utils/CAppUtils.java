/*
 * Tells whether the running app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * application info flags.
 */
package com.yw.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class CAppUtils {

    /**
     * 判断当前应用是否为debug版本
     */
    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
