/*
 * Sends every message to logcat at once and, when file logging is enabled, also appends a
 * formatted line to a text file, synchronously on the calling thread. File output relies on two
 * pieces of shared static state, the current file name and a write counter. Every 200 writes the
 * counter triggers a size check, and a file over 1 MiB is replaced by a new file named after the
 * current timestamp. The public writeLogToFile(String) overload shares that file and counter, but
 * writes the raw text and skips the property check.
 */
package com.yw.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The level methods log to android.util.Log under the single tag "VitalLog", with the caller's
 * tag as a prefix, and hand the line to saveLogInQueue, which writes it to the file when the
 * property persist.sys.ywlog.vital is "yes".
 */
public class VitalLog {

    private static VitalLog ywLog = new VitalLog();
    private static final String TAG = "VitalLog";

    /**
     * Counts writes since the last size check and is reset to 0 at 200, so the file size is read
     * once per 200 successful lines rather than on every write.
     */
    private static int mLogCount = 0;
    private static final int MAX_COUNT = 200;
    /**
     * 1024 * 1024 = 1,048,576 bytes. The test is strictly greater than, so a file of exactly this
     * size keeps being appended to.
     */
    private static final long FILE_MAX_SIZE = 1024 * 1024;
    private static final long TIME_DELETE = 7 * 24 * 3600 * 1000;
    private static final String KEY_YWLOG_OPEN = "persist.sys.ywlog.vital";
    /**
     * Empty until the first write; an empty name makes the next write pick a fresh timestamp name.
     */
    private static String mLogFileName = "";
    /**
     * This is a relative path, so java.io.File resolves it against the process working directory.
     */
    private static final String LOG_PATH = "data/local/tmp/ywlog/vital/";

    /**
     * A fixed pattern, down to milliseconds, used for the prefix of each file line.
     */
    private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private static LinkedBlockingQueue<LogBean> mLogQueue = new LinkedBlockingQueue<>();


    public static void v(String tag, String msg) {
        Log.v(TAG, tag + "  " + msg);
        saveLogInQueue(new LogBean("v", tag, msg));
    }

    /**
     * The file entry gets the message, a newline and the full stack trace text, so one entry can
     * span many lines.
     */
    public static void v(String tag, String msg, Throwable tr) {
        Log.v(TAG, tag + "  " + msg, tr);
        saveLogInQueue(new LogBean("v", tag, msg + "\n" + Log.getStackTraceString(tr)));
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + "  " + msg);
        saveLogInQueue(new LogBean("d", tag, msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(TAG, tag + "  " + msg, tr);
        saveLogInQueue(new LogBean("d", tag, msg + "\n" + Log.getStackTraceString(tr)));
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + "  " + msg);
        saveLogInQueue(new LogBean("i", tag, msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(TAG, tag + "  " + msg, tr);
        saveLogInQueue(new LogBean("i", tag, msg + "\n" + Log.getStackTraceString(tr)));
    }

    public static void w(String tag, String msg) {
        Log.w(TAG, tag + "  " + msg);
        saveLogInQueue(new LogBean("w", tag, msg));
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(TAG, tag + "  " + msg, tr);
        saveLogInQueue(new LogBean("w", tag, msg + "\n" + Log.getStackTraceString(tr)));
    }

    public static void e(String tag, String msg) {
        Log.e(TAG, tag + "  " + msg);
        saveLogInQueue(new LogBean("e", tag, msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(TAG, tag + "  " + msg, tr);
        saveLogInQueue(new LogBean("e", tag, msg + "\n" + Log.getStackTraceString(tr)));
    }

    /**
     * A worked rotation: after the 200th successful write, the next call resets the counter and
     * reads the file size. At 1,500,000 bytes it switches to a new name and opens the file without
     * append, so the new file starts empty. If the size read fails, the name stays unchanged and
     * writing continues in the old file.
     */
    private static void writeLogToFile(LogBean logBean) {
        boolean isAppend = true;
        if (mLogCount >= MAX_COUNT) {
            mLogCount = 0;
            try {
                long size = CFileUtils.getFileSize(new File(getFileName(mLogFileName)));
                if (size > FILE_MAX_SIZE) {
                    isAppend = false;
                    mLogFileName = CDateUtils.getCurrDate("yyyyMMddHHmmss");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This also covers the very first call, when no file has been chosen yet.
        if (TextUtils.isEmpty(mLogFileName)) {
            isAppend = false;
            mLogFileName = CDateUtils.getCurrDate("yyyyMMddHHmmss");
        }
        // Missing directories are created first, because createNewFile needs an existing parent.
        File dir = new File(LOG_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(getFileName(mLogFileName));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {

            }
        }

        Date nowtime = new Date();
        // Each line holds the timestamp, pid-tid, the upper-cased level, the tag and then the
        // message.
        String needWriteMessage = myLogSdf.format(nowtime) + "  " + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "  " + logBean.getLevel().toUpperCase() + "/" + logBean.getTag() + ": " + logBean.getMessage();
        try (FileWriter filerWriter = new FileWriter(file, isAppend);
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(needWriteMessage);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
            // Only successful writes are counted, so failed writes do not bring the next size
            // check any closer.
            mLogCount++;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same rotation path as the private overload, but writes the given string
     * unchanged, with no timestamp, and is not gated by isOpenLog.
     */
    public static void writeLogToFile(String log) {
        boolean isAppend = true;
        if (mLogCount >= MAX_COUNT) {
            mLogCount = 0;
            try {
                long size = CFileUtils.getFileSize(new File(getFileName(mLogFileName)));
                if (size > FILE_MAX_SIZE) {
                    isAppend = false;
                    mLogFileName = CDateUtils.getCurrDate("yyyyMMddHHmmss");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(mLogFileName)) {
            isAppend = false;
            mLogFileName = CDateUtils.getCurrDate("yyyyMMddHHmmss");
        }
        File dir = new File(LOG_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(getFileName(mLogFileName));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {

            }
        }

        try (FileWriter filerWriter = new FileWriter(file, isAppend);
             BufferedWriter bufWriter = new BufferedWriter(filerWriter)) {
            bufWriter.write(log);
            bufWriter.newLine();
            bufWriter.close();
            filerWriter.close();
            mLogCount++;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void startWriteThread() {
    }

    /**
     * The property is read on every call and defaults to "no"; only the exact value "yes" enables
     * file output.
     */
    private static boolean isOpenLog() {
        return CPropUtils.getProp(KEY_YWLOG_OPEN, "no").equals("yes");
    }

    /**
     * LOG_PATH already ends in a slash, so the separator is doubled; java.io.File normalises the
     * repeated separator.
     */
    private static String getFileName(String fileName) {
        return LOG_PATH + File.separator + fileName + ".txt";
    }

    /**
     * Returns before queueing or writing when file logging is off or the bean is null. Otherwise
     * the file write happens directly on the caller's thread.
     */
    private static void saveLogInQueue(LogBean logBean) {
        if (!isOpenLog() || null == logBean) {
            return;
        }

        try {
            if (null != mLogQueue) {
                mLogQueue.put(logBean);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        writeLogToFile(logBean);
    }

    /**
     * Holds one entry. The level is the lowercase letter passed by the level methods and is
     * upper-cased when written.
     */
    public static class LogBean {
        private String level;
        private String tag;
        private String message;


        public LogBean(String level, String tag, String message) {
            this.level = level;
            this.tag = tag;
            this.message = message;
        }

        public LogBean() {
        }

        @Override
        public String toString() {
            return "LogBean{" +
                    "level='" + level + '\'' +
                    ", tag='" + tag + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
