/*
 * Checks that each CGpsControl command goes out as a broadcast by reading Robolectric's record of
 * sent broadcasts, and that the running-service check matches on process name. Most commands share
 * ACTION_RECV and are told apart by the KEY_TYPE extra. The search-home entry uses its own action
 * and carries no extras.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CGpsControlTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the newest recorded broadcast and asserts its action and KEY_TYPE, so each call must
     * come right after the command it checks. The -1 default makes a missing extra fail instead of
     * matching a real type.
     */
    private Intent lastCommand(int keyType) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent intent = sent.get(sent.size() - 1);
        assertEquals(CGpsControl.ACTION_RECV, intent.getAction());
        assertEquals(keyType, intent.getIntExtra(CGpsControl.KEY_TYPE, -1));
        return intent;
    }

    @Test
    public void eachCommandReachesTheNavigationApp() {
        CGpsControl.exitGpsComplete(app);
        lastCommand(CGpsControl.TYPE_EXIT_COMPLETE);
        CGpsControl.exitGpsCurr(app);
        lastCommand(CGpsControl.TYPE_EXIT_CURR);
        CGpsControl.requestVoiceState(app);
        lastCommand(CGpsControl.TYPE_REQUEST_VOICE_STATE);

        CGpsControl.setVoiceState(app, CGpsControl.VOICE_STATE_MUTE);
        // VOICE_STATE_MUTE is expected to travel as 1 in EXTRA_MUTE.
        assertEquals(1, lastCommand(CGpsControl.TYPE_SET_VOICE_STATE).getIntExtra(CGpsControl.EXTRA_MUTE, -1));

        CGpsControl.searchKeywords(app, "加油站");
        Intent search = lastCommand(CGpsControl.TYPE_SEARCH_KEYWORD);
        assertEquals("加油站", search.getStringExtra(CGpsControl.KEYWORDS));
        // With no source given, SOURCE_APP is expected to be an empty string, not absent.
        assertEquals("", search.getStringExtra(CGpsControl.SOURCE_APP));

        CGpsControl.searchAround(app, "停车场");
        assertEquals("停车场", lastCommand(CGpsControl.TYPE_SEARCH_AROUND).getStringExtra(CGpsControl.KEYWORDS));

        // Lights on is sent as 0, off as 1.
        CGpsControl.sendLightStatus(app, true);
        assertEquals(0, lastCommand(CGpsControl.TYPE_SEND_HEADLIGHT_STATE).getIntExtra(CGpsControl.EXTRA_HEADLIGHT_STATE, -1));
        CGpsControl.sendLightStatus(app, false);
        assertEquals(1, lastCommand(CGpsControl.TYPE_SEND_HEADLIGHT_STATE).getIntExtra(CGpsControl.EXTRA_HEADLIGHT_STATE, -1));
        // Eight commands were sent, so each call must send exactly one broadcast, neither none nor
        // two.
        assertEquals(8, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void searchHomeHasItsOwnActionAndNoExtras() {
        CGpsControl.enterSearchHome(app);
        Intent intent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(CGpsControl.ACTION_SEARCH, intent.getAction());
        assertNull(intent.getExtras());
    }

    @Test
    public void searchAroundIgnoresANullContext() {
        // A null context is expected to be ignored without throwing, with nothing broadcast.
        CGpsControl.searchAround(null, "停车场");
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void checkRunningAppProcessesLooksAtRunningServices() {
        ActivityManager.RunningServiceInfo nav = new ActivityManager.RunningServiceInfo();
        nav.process = CGpsControl.GPS_AMAP_PACKAGE;
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The only running service set up has the navigation package as its process, so any other
        // name must give false.
        shadowOf(am).setServices(Arrays.asList(nav));
        assertTrue(CGpsControl.checkRunningAppProcesses(app, CGpsControl.GPS_AMAP_PACKAGE));
        assertFalse(CGpsControl.checkRunningAppProcesses(app, "com.other"));
    }
}
