/*
 * Maps a plate colour name written in Chinese to its numeric code, using the desc and code pairs
 * held by PlateColor.
 */
package com.yw.utils;

import android.text.TextUtils;

public class CPlateColorUtils {
    static enum PlateColor {
        BLUE("蓝色", 1), // 背景色蓝色，车牌字符色白色
        YELLOW("黄色", 2), // 背景色黄色，车牌字符色黑色
        BLACK("黑色", 3), // 背景色黑色，车牌字符色白色
        WHITE("白色", 4), // 背景色白色，车牌字符色黑色
        GREEN("绿色", 5), // 背景色绿色（深浅色），车牌字符色白色
        OTHER("其他", 9);


        String desc;
        int code;

        PlateColor(String desc, int code) {
            this.desc = desc;
            this.code = code;
        }

    }

    public static int getPlateColorIdByName(String name) {
        // Null or empty input gives 0, a code no PlateColor uses. For example "黄色" gives 2, and
        // any text that matches no entry, such as "red", gives 9 (OTHER).
        if (!TextUtils.isEmpty(name)) {
            for (PlateColor plateColor : PlateColor.values()) {
                if (name.equals(plateColor.desc))
                    return plateColor.code;
            }
            return PlateColor.OTHER.code;
        }
        return 0;
    }
}
