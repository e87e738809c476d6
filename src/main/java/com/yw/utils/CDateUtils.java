/*
 * Formats the current moment with a caller-given pattern, in the device's default locale and time
 * zone.
 */
package com.yw.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CDateUtils {

    /**
     * 按格式获取当前时间, 例如 yyyyMMddHHmmss
     */
    public static String getCurrDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
