/*
 * Drives GpsOdoTool with simulated GPS fixes and checks its odometer. Distances between fixes add
 * up, and a fix implying an impossible speed is skipped but becomes the next start point. Reports
 * carry the offset, and stop and reset end or restart counting. The tool runs on its own looper
 * thread, so each step idles both that looper and the main one before asserting.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsOdoToolTest {
    private final LocationManager locationManager =
            (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    private final List<Long> reports = new ArrayList<>();
    private GpsOdoTool tool;
    /**
     * Found by comparing Robolectric's known loopers before and after create; the one new looper
     * is taken as the tool's.
     */
    private Looper toolLooper;

    @After
    public void release() {
        tool.release();
    }

    /** Creates the tool and finds the looper of its own thread. */
    private GpsOdoTool create() {
        List<Looper> before = new ArrayList<>(ShadowLooper.getAllLoopers());
        tool = GpsOdoTool.create();
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (!before.contains(looper)) {
                toolLooper = looper;
            }
        }
        return tool;
    }

    /** Runs what the main looper and the tool's own thread have due. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(toolLooper).idle();
    }

    /** A fix on the meridian 113.5 E, ten seconds after the last one. */
    private void fix(double latitude) {
        // Idling the paused main looper for ten seconds also advances SystemClock, so each fix
        // carries a later elapsed time from which speed can be judged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(113.5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);
        settle();
    }

    private static long metres(double fromLatitude, double toLatitude) {
        float[] results = new float[1];
        Location.distanceBetween(fromLatitude, 113.5, toLatitude, 113.5, results);
        // Rounded to the nearest whole metre, as the odometer counts. 0.001 degree of latitude
        // comes to about 111 m.
        return (long) (results[0] + 0.5);
    }

    @Test
    public void fixesAddUpAndReportsCarryTheOffset() {
        tool = create().offset(1000).setGpsOdoListener(reports::add, 2000).start();
        settle();
        // The first report comes right after start and is the offset alone, before any fix.
        assertEquals(1000L, (long) reports.get(0));

        fix(22.500);
        fix(22.501);
        fix(22.502);
        long driven = metres(22.500, 22.501) + metres(22.501, 22.502);
        assertEquals(driven, tool.getOdo());

        // 2 km in ten seconds is a drift fix: not counted, but the next segment starts from it.
        fix(22.520);
        assertEquals(driven, tool.getOdo());
        fix(22.521);
        driven += metres(22.520, 22.521);
        assertEquals(driven, tool.getOdo());
        int count = reports.size();
        // Two seconds matches the 2000 passed with the listener, so exactly one more report is
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals(count + 1, reports.size());
        assertEquals(driven + 1000, (long) reports.get(count));

        tool.stop();
        count = reports.size();
        // stop is expected to send a final report of the total plus the offset.
        assertEquals(driven + 1000, (long) reports.get(count - 1));
        fix(22.530);
        assertEquals(driven, tool.getOdo());
        // After stop, fixes change neither the odometer nor the report count.
        assertEquals(count, reports.size());
    }

    @Test
    public void resetStartsAgainFromTheNextFix() {
        tool = create().offset(500).setGpsOdoListener(reports::add, 2000).start();
        fix(22.500);
        fix(22.501);
        tool.reset();
        assertEquals(0, tool.getOdo());

        fix(22.600);
        // The first fix after reset has no previous point, so it only sets where the next segment
        // starts.
        assertEquals(0, tool.getOdo());
        fix(22.601);
        assertEquals(metres(22.600, 22.601), tool.getOdo());
        tool.stop();
        // The offset went with the reset.
        assertEquals(tool.getOdo(), (long) reports.get(reports.size() - 1));
    }
}
