/*
 * Checks that CLog filters by a level letter kept in the main_tag_log system setting and picks up
 * changes made after start. ShadowLog counts what reached the log for this tag. The main looper is
 * idled after each change so that CLog's observer runs before the next log call.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CLogTest {
    private static final String TAG = "CLogTest";

    private final Application app = RuntimeEnvironment.getApplication();

    private static int logged() {
        return ShadowLog.getLogsForTag(TAG).size();
    }

    /** Changes the setting and lets CLog's observer on the main looper see it. */
    private void setLevel(String level) {
        Settings.System.putString(app.getContentResolver(), "main_tag_log", level);
        // Without idling, the observer's callback would still be queued and the old level would
        // still apply.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSettingFiltersAndAChangeAfterStartTakesEffect() {
        // The level is set before start, so start must read the current value and not only wait
        // for later changes.
        setLevel("w");
        CLog.get().start(app);

        CLog.i(TAG, "dropped below WARN");
        CLog.d(TAG, "dropped below WARN");
        assertEquals(0, logged());
        CLog.w(TAG, "kept");
        CLog.e(TAG, "kept");
        assertEquals(2, logged());

        setLevel("d");
        CLog.v(TAG, "dropped below DEBUG");
        assertEquals(2, logged());
        CLog.d(TAG, "kept");
        CLog.i(TAG, "kept");
        assertEquals(4, logged());

        // "a" lets only the assert level through; an unknown value falls back to INFO.
        setLevel("a");
        CLog.e(TAG, "dropped below ASSERT");
        CLog.a(TAG, "kept");
        assertEquals(5, logged());
        setLevel("x");
        CLog.d(TAG, "dropped below INFO");
        CLog.i(TAG, "kept");
        assertEquals(6, logged());
    }
}
