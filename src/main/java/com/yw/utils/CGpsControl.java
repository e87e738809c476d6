/*
 * Sends control broadcasts to a navigation app. Each static method except enterSearchHome builds
 * an Intent with ACTION_RECV and a KEY_TYPE code, adds any extras that type needs, and broadcasts
 * it through the given Context. enterSearchHome instead sends ACTION_SEARCH with no extras. The
 * senders share no state, so they can be called in any order. checkRunningAppProcesses is a
 * separate helper that looks through the running services for a process name.
 */
package com.yw.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class CGpsControl {
    // 包名
    public static final String GPS_AMAP_PACKAGE = "com.autonavi.amapauto";
    // 入口
    public static final String GPS_AMAP_ACTIVITY = "com.autonavi.auto.remote.fill.UsbFillActivity";
    public static final String GPS_AMAP_CLASS = "com.autonavi.autowidget.AutoWidgetProvider";

    // 广播
    public static final String ACTION_SEND = "AUTONAVI_STANDARD_BROADCAST_SEND";
    /**
     * Every KEY_TYPE broadcast below goes out with this same action, so the KEY_TYPE int is what
     * tells one request apart from another.
     */
    public static final String ACTION_RECV = "AUTONAVI_STANDARD_BROADCAST_RECV";
    /**
     * Used only by enterSearchHome, which sends it with no KEY_TYPE and no extras.
     */
    public static final String ACTION_SEARCH = "com.autonavi.amapauto.AUTO_WIDGET_SET_DESTINATION";

    // key
    public static final String KEY_TYPE = "KEY_TYPE"; //广播类型
    public static final String EXTRA_STATE = "EXTRA_STATE"; //扩展状态
    public static final String EXTRA_MUTE = "EXTRA_MUTE"; //TTS播报状态
    public static final String EXTRA_CASUAL_MUTE = "EXTRA_CASUAL_MUTE"; //临时静音状态
    public static final String EXTRA_HEADLIGHT_STATE = "EXTRA_HEADLIGHT_STATE"; //车灯状态
    public static final String SOURCE_APP = "SOURCE_APP"; //包名
    public static final String KEYWORDS = "KEYWORDS"; //关键字

    // 广播类型
    public static final int TYPE_GUIDE_INFO = 10001; //导航引导、巡航信息

    public static final int TYPE_EXIT_CURR = 10010; //退出当前地图

    public static final int TYPE_REQUEST_HEADLIGHT_STATE = 10016; //请求车辆车灯状态
    public static final int TYPE_SEND_HEADLIGHT_STATE = 10017; //主动发送车辆车灯状态

    public static final int TYPE_GUIDE_STATE = 10019; //导航状态
    public static final int TYPE_EXIT_COMPLETE = 10021; //导航完成

    public static final int TYPE_SEARCH_KEYWORD = 10036; //搜索关键字
    public static final int TYPE_SEARCH_AROUND = 10037; //周边搜索

    public static final int TYPE_SET_VOICE_STATE = 10047; //设置TTS播报状态

    public static final int TYPE_REQUEST_VOICE_STATE = 10071; //请求TTS播报状态
    public static final int TYPE_GET_VOICE_STATE = 10072; //获取TTS播报状态
    /**
     * These are the values meant for EXTRA_MUTE in setVoiceState, but that method passes its state
     * argument through unchecked, so any other int is sent as is.
     */
    public static final int VOICE_STATE_CANNEL_MUTE = 0; //取消静音
    public static final int VOICE_STATE_MUTE = 1; //静音


    /**
     * 退出当前导航
     *
     * @param context
     */
    public static void exitGpsComplete(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        // exitGpsComplete sends TYPE_EXIT_COMPLETE (10021), while exitGpsCurr sends TYPE_EXIT_CURR
        // (10010); the two methods differ only in that code.
        intent.putExtra(KEY_TYPE, TYPE_EXIT_COMPLETE);
        // context must be non-null here and in the other senders; only searchAround checks for
        // null first.
        context.sendBroadcast(intent);
    }

    /**
     * 退出当前地图
     *
     * @param context
     */
    public static void exitGpsCurr(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        intent.putExtra(KEY_TYPE, TYPE_EXIT_CURR);
        context.sendBroadcast(intent);
    }

    /**
     * 请求TTS播报状态
     *
     * @param context
     */
    public static void requestVoiceState(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        intent.putExtra(KEY_TYPE, TYPE_REQUEST_VOICE_STATE);
        context.sendBroadcast(intent);
    }

    /**
     * 设置静音状态
     *
     * @param context
     */
    public static void setVoiceState(Context context, int state) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        intent.putExtra(KEY_TYPE, TYPE_SET_VOICE_STATE);
        // The int goes out under EXTRA_MUTE next to the type code, for example 1
        // (VOICE_STATE_MUTE) to mute TTS and 0 to unmute.
        intent.putExtra(EXTRA_MUTE, state);
        context.sendBroadcast(intent);
    }

    /**
     * 关键字搜索
     *
     * @param context
     */
    public static void searchKeywords(Context context, String keyword) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        intent.putExtra(KEY_TYPE, TYPE_SEARCH_KEYWORD);
        // SOURCE_APP is sent as an empty string rather than left out of the Intent.
        intent.putExtra(SOURCE_APP, "");
        intent.putExtra(KEYWORDS, keyword);
        context.sendBroadcast(intent);
    }

    /**
     * 周边搜索
     *
     * @param context
     */
    public static void searchAround(Context context, String keyword) {
        // With a null context, searchAround returns quietly and sends nothing.
        if (context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        intent.putExtra(KEY_TYPE, TYPE_SEARCH_AROUND);
        intent.putExtra(SOURCE_APP, "");
        // The keyword is put in unchanged, so a null or empty keyword is broadcast as it is.
        intent.putExtra(KEYWORDS, keyword);
        context.sendBroadcast(intent);
    }

    /**
     * 打开高德设置目的地页面
     *
     * @param context
     */
    public static void enterSearchHome(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SEARCH);
        context.sendBroadcast(intent);
    }


    /**
     * 车灯状态
     *
     * @param context
     * @param isLight
     */
    public static void sendLightStatus(Context context, boolean isLight) {
        Intent intent = new Intent();
        intent.setAction(ACTION_RECV);
        intent.putExtra(KEY_TYPE, TYPE_SEND_HEADLIGHT_STATE);
        // The flag maps inversely: isLight true sends 0, and false sends 1.
        intent.putExtra(EXTRA_HEADLIGHT_STATE, isLight ? 0 : 1);
        context.sendBroadcast(intent);
    }

    /**
     * 判断程序是否运行
     *
     * @param context
     * @param processName
     * @return
     */
    public static boolean checkRunningAppProcesses(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE asks for every running service rather than a capped number of them.
        List<ActivityManager.RunningServiceInfo> processList = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo p : processList) {
            // The match is on each running service's process name, so the app counts as running
            // only while one of its services runs in a process of that name. processName must be
            // non-null, or equals throws.
            if (processName.equals(p.process)) {
                return true;
            }
        }
        return false;
    }

}
