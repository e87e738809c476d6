/*
 * Checks how CNotifyUtil reaches the rest of the unit. Speech starts a named TTS service with the
 * text, notices go out as ACTION_NOTIFY broadcasts keyed by NOTIFY_WHAT, and toasts show near the
 * top with large text. Robolectric records started services, broadcasts and toasts, and the tests
 * read these records back.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CNotifyUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ttsReadStartsTheTtsServiceWithTheText() {
        CNotifyUtil.TTSRead(app, "前方路口右转");
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(CNotifyUtil.TTS_PACKAGE_NAME, intent.getComponent().getPackageName());
        assertEquals(CNotifyUtil.TTS_CLASS_NAME, intent.getComponent().getClassName());
        assertEquals("前方路口右转", intent.getStringExtra(CNotifyUtil.TTS_EXTRA_STRING));
    }

    @Test
    public void topMessagesGoOutAsNotifyBroadcasts() {
        CNotifyUtil.showTopMessage(app, "已连接");
        Intent top = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(CNotifyUtil.ACTION_NOTIFY, top.getAction());
        assertEquals(CNotifyUtil.NOTIFY_SHOW_STR, top.getIntExtra("NOTIFY_WHAT", -1));
        assertEquals("已连接", top.getStringExtra("NOTIFY_MSG"));
        // A top message is expected to carry 3000 as its NOTIFY_TIME int extra.
        assertEquals(3000, top.getIntExtra("NOTIFY_TIME", -1));

        CNotifyUtil.showNotify(app, CNotifyUtil.DRIVER_LOGIN_IN, new Intent().putExtra("driver", "张三"));
        Intent login = shadowOf(app).getBroadcastIntents().get(1);
        assertEquals(CNotifyUtil.ACTION_NOTIFY, login.getAction());
        assertEquals(CNotifyUtil.DRIVER_LOGIN_IN, login.getIntExtra("NOTIFY_WHAT", -1));
        // Extras from the caller's intent are expected in the broadcast alongside NOTIFY_WHAT.
        assertEquals("张三", login.getStringExtra("driver"));
    }

    @Test
    public void showToastShowsAtTheTopAndReusesOneToast() {
        // A null context is expected to show nothing rather than throw.
        CNotifyUtil.showToast(null, "无");
        assertEquals(0, ShadowToast.shownToastCount());

        CNotifyUtil.showToast(app, "第一条");
        Toast first = ShadowToast.getLatestToast();
        assertEquals(Gravity.TOP, first.getGravity());
        assertEquals(50, first.getYOffset());
        // The toast view is expected to be a LinearLayout whose first child is the message
        // TextView.
        TextView message = (TextView) ((LinearLayout) first.getView()).getChildAt(0);
        assertEquals("第一条", message.getText().toString());
        // 35 sp is converted to pixels with the app's display metrics, so the check holds at any
        // screen density.
        float size35 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 35, app.getResources().getDisplayMetrics());
        assertEquals(size35, message.getTextSize(), 0.01);

        CNotifyUtil.showToast(app, "第二条");
        // The second call reuses the same Toast and TextView and only changes the text, yet it
        // still counts as a new show.
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("第二条", message.getText().toString());
        assertEquals(2, ShadowToast.shownToastCount());

        // Newer platforms give a text toast no view; the toast still shows.
        first.setView(null);
        // With no view present, the text must be set on the toast itself, since no TextView is
        // available.
        CNotifyUtil.showToast(app, "第三条");
        assertEquals("第三条", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
