/*
 * Helpers for messages to the user. Spoken text goes to a TTS service by explicit component.
 * Top-of-screen notices go out as a broadcast on ACTION_NOTIFY carrying a NOTIFY_WHAT type code,
 * and toasts are shown locally. showTopMessage and showTopNotifyStr both end in showNotify, which
 * sets the action and the type on the caller's Intent. The only shared state is one cached Toast
 * that is reused across calls.
 */
package com.yw.utils;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class CNotifyUtil
{
    public static final String TTS_PACKAGE_NAME = "com.yuwei.yuweitts";
    public static final String TTS_CLASS_NAME = TTS_PACKAGE_NAME + ".SpeenchService";
    public static final String TTS_EXTRA_STRING = "tts";
    public static final String ACTION_NOTIFY = "com.android.yuwei.notify";

    public final static int TF_INSERT_NOTIFY = 1;
    public final static int TF_MOVE_NOTIFY = 2;
    public final static int DRIVER_LOGIN_IN = 3;
    public final static int DEIVER_LOGIN_OUT = 4;
    public final static int NOTIFY_SHOW_STR = 5;

    // 通知管理器
    private static NotificationManager nm = null;
    /**
     * Created on the first showToast with that call's context and reused afterwards, so a later
     * message replaces the text of the same toast instead of queuing a new one.
     */
    private static Toast toast = null;

    private static final String YUWEI_TTS_STR = "yuwei_tts_str";
    private static final String YUWEI_NOTIFY_TYPE = "yuwei_notify_type";

    /**
     * 在顶部显示消息,显示3秒
     *
     * @param _c
     * @param _msg
     */
    @SuppressLint("NewApi")
    public static void showTopMessage(Context _c, String _msg){
        // 3000 matches the three seconds in the doc comment, so NOTIFY_TIME is taken in
        // milliseconds.
        showTopNotifyStr(_c, _msg, 3000);
    }

    public static void TTSRead(Context context, String _content) {
        Intent intent = new Intent();
        ComponentName commName = new ComponentName(TTS_PACKAGE_NAME, TTS_CLASS_NAME);
        intent.setComponent(commName);
        intent.putExtra(TTS_EXTRA_STRING, _content);
        // The service is addressed by explicit package and class, and the text travels under the
        // "tts" extra.
        context.startService(intent);
    }

    public static void showToast(Context _c, String _msg)
    {
        if(_c == null) {
            return;
        }
        if(toast == null){
            toast = Toast.makeText(_c, _msg, Toast.LENGTH_LONG);
            // The TOP gravity and 50-pixel vertical offset are set only once, when the toast is
            // first made.
            toast.setGravity(Gravity.TOP, 0, 50);
        } else {
            toast.setText(_msg);
        }
        // Where the toast has a view, it is a LinearLayout whose first child is the TextView. Newer
        // platforms give a text toast no view, and it shows at the default size.
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            TextView toastMessage = (TextView)toastView.getChildAt(0);
            // setTextSize(float) takes scaled pixels, so the message shows at 35 sp.
            toastMessage.setTextSize(35);
        }
        toast.show();
    }

    public static void showNotify(Context _context, int notify_type, Intent _intent) {
        // 通过广播发送通知
        _intent.setAction(ACTION_NOTIFY);
        _intent.putExtra("NOTIFY_WHAT", notify_type);
        _context.sendBroadcast(_intent);
    }
	
	/* 一系列的对外通知接口 */
	
    public static void showTopNotifyStr(Context context, String str, int time){
        Intent intent = new Intent();
        intent.putExtra("NOTIFY_MSG", str);
        intent.putExtra("NOTIFY_TIME", time);
        showNotify(context, NOTIFY_SHOW_STR, intent);

    }
	
}
