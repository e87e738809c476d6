/*
 * Gates logcat output behind a process-wide level that can be changed at run time through a system
 * setting. Configure the singleton from get() with logAll, then start it once. start reads the
 * setting, watches it for changes and fixes the DEBUG flag. After that, the static v/d/i/w/e/a
 * methods print when DEBUG is on or when their priority is at or above the current level. Until
 * start runs, the level stays INFO and DEBUG stays false.
 */
package com.yw.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class CLog {

    private static String mMainTag = "Clog";
    /**
     * Once true, every level prints no matter what mLevel holds.
     */
    private static boolean DEBUG = false;
    private static CLog clog = new CLog();
    private boolean isLogAll = false;
    /**
     * The same default getLogLevelByStr returns.
     */
    private static int mLevel = Log.INFO;
    /**
     * Set only by the first start call; being non-null also marks that start has already run.
     */
    private Context mContext;

    public void start(Context context) {
        // A second start returns here, so the observer is registered only once and any later
        // context, including its debug state, is ignored.
        if (mContext != null) {
            return;
        }
        mContext = context;
        String settings_str = "main_tag_log";
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one, such as the main thread.
        mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(settings_str), true, new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                String level = Settings.System.getString(mContext.getContentResolver(), settings_str);
                // Re-read on every change; a cleared or unrecognised value falls back to INFO.
                mLevel = getLogLevelByStr(level);
            }
        });
        // Also read once now, because the observer fires only on later changes.
        String level = Settings.System.getString(mContext.getContentResolver(), settings_str);
        mLevel = getLogLevelByStr(level);
        // isLogAll is read only here, so logAll has an effect only if it is called before start.
        DEBUG = isLogAll || CAppUtils.isApkInDebug(context);
    }

    private CLog() {
    }

    /**
     * 获取CLog工具类实例
     */
    public static CLog get() {
        return clog;
    }

    public CLog setMainTag(String tag) {
        mMainTag = tag;
        return clog;
    }

    /**
     * 配置是否打印日志
     */
    public CLog logAll(boolean debug) {
        isLogAll = debug;
        return clog;
    }

    public static void v(String tag, String msg) {// 最详细的信息。
        if (DEBUG || mLevel <= Log.VERBOSE) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (DEBUG || mLevel <= Log.VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void d(String tag, String msg) {// 当不是发布版本时显示一些调试信息
        if (DEBUG || mLevel <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG || mLevel <= Log.DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {// 在发布的版本中可以输出一些统计信息
        if (DEBUG || mLevel <= Log.INFO) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (DEBUG || mLevel <= Log.INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {// 警报一些可以容忍的错误
        if (DEBUG || mLevel <= Log.WARN) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG || mLevel <= Log.WARN) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {// 显示严重的错误
        if (DEBUG || mLevel <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        // With the levels getLogLevelByStr can return, e() prints unless the setting is "A" or
        // "a".
        if (DEBUG || mLevel <= Log.ERROR) {
            Log.e(tag, msg, tr);
        }
    }

    public static void a(String tag, String msg) {
        // Log.ASSERT is the highest value getLogLevelByStr returns, so this test is always true
        // and a() always prints, at error priority through Log.e.
        if (DEBUG || mLevel <= Log.ASSERT) {
            Log.e(tag, msg);
        }
    }

    public static void a(String tag, String msg, Throwable tr) {
        if (DEBUG || mLevel <= Log.ASSERT) {
            Log.e(tag, msg, tr);
        }
    }

    private static int getLogLevelByStr(String level) {
        // The whole string must match, and only these single letters count in either case: "w"
        // gives WARN, while "warn" or null gives INFO.
        if (!TextUtils.isEmpty(level)) {
            switch (level) {
                case "V":
                case "v":
                    return Log.VERBOSE;
                case "D":
                case "d":
                    return Log.DEBUG;
                case "I":
                case "i":
                    return Log.INFO;
                case "W":
                case "w":
                    return Log.WARN;
                case "E":
                case "e":
                    return Log.ERROR;
                case "A":
                case "a":
                    return Log.ASSERT;
            }
        }
        return Log.INFO;
    }
}
