/*
 * Maps each named method or callback to a numeric id and a text description, so a caller holding
 * only the int can get the constant back. Each id is a group base from Constant plus an offset,
 * and the id divided by STEP gives the group: 1 core service, 2 video, 3 other app, 4 the
 * GocServer range. A static HashMap built once at class load indexes every constant by id for
 * valueOf. The two key-array methods scan that same map and keep only ids of one group whose
 * dispatch flag is false.
 */
package com.yw.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ids must stay unique, because the static block fills the map in declaration order and a repeated
 * id would leave only the later constant reachable through valueOf. Each offset must also stay
 * below STEP, since the group comes from integer division: CoreService + 10000 is 20000, which
 * divides to 2 and lands in the Video group.
 */
public enum MethodKey {
    /**
     * Core-service ids are 10001 and 10004 to 10026; reboot, for example, is 10000 + 6 = 10006,
     * and 10006 / 10000 = 1, so getCoreServiceKeys returns it.
     */
    sendEpuData("void sendEpuData(byte[] data, int len)", Constant.CoreService + 1),
    execShellCmd("String execShellCmd(String[] cmd)", Constant.CoreService + 4),
    powerOff("void powerOff()", Constant.CoreService + 5),
    reboot("void reboot()", Constant.CoreService + 6),
    sendNettyData("void sendNettyData(byte[] data, int flag)", Constant.CoreService + 7),
    getNettyConnectStatus("boolean getNettyConnectStatus(int flag)", Constant.CoreService + 8),
    getSerialNum("int getSerialNum(int flag)", Constant.CoreService + 9),
    reconnect("void reconnect()", Constant.CoreService + 10),
    setByte("void setByte(int keyCode, byte value)", Constant.CoreService + 11),
    getByte("byte getByte(int keyCode, byte defaultValue)", Constant.CoreService + 12),
    setInt("void setInt(int keyCode, int value)", Constant.CoreService + 13),
    getInt("int getInt(int keyCode, int defaultValue)", Constant.CoreService + 14),
    setShort("void setShort(int keyCode, int value)", Constant.CoreService + 15),
    getShort("int getShort(int keyCode, int defaultValue)", Constant.CoreService + 16),
    setBoolean("void setBoolean(int keyCode, boolean value)", Constant.CoreService + 17),
    getBoolean("boolean getBoolean(int keyCode, boolean defaultValue)", Constant.CoreService + 18),
    setFloat("void setFloat(int keyCode, float value)", Constant.CoreService + 19),
    getFloat("float getFloat(int keyCode, float defaultValue)", Constant.CoreService + 20),
    setDouble("void setDouble(int keyCode, double value)", Constant.CoreService + 21),
    getDouble("double getDouble(int keyCode, double defaultValue)", Constant.CoreService + 22),
    setString("void setString(int keyCode, String value)", Constant.CoreService + 23),
    getString("String getString(int keyCode, String defaultValue)", Constant.CoreService + 24),
    setBytes("void setBytes(int keyCode, byte[] value)", Constant.CoreService + 25),
    getBytes("byte[] getBytes(int keyCode, byte[] defaultValue)", Constant.CoreService + 26),

    /**
     * The three-argument constructor sets the dispatch flag, so ids 10027 to 10029 sit in the
     * core-service range but are left out of getCoreServiceKeys.
     */
    epuData("void epuData(byte[] data, int len)", Constant.CoreService + 27, true),
    nettyData("void nettyData(byte[] data, int flag)", Constant.CoreService + 28, true),
    onLine("void onLine(boolean online)", Constant.CoreService + 29, true),

    /**
     * Video ids start at 20002. onBitMap, onHistoryResult, onReady and onExport carry the dispatch
     * flag and are left out of getVideoKeys. The rest are returned, including 20120 to 20132,
     * because 20132 / 10000 is still 2.
     */
    openShareMem("ParcelFileDescriptor getShareMemFD()", Constant.Video + 2),
    closeShareMem("void getShareMemFD()", Constant.Video + 3),
    getBitMap("void getBitMap(int channel)", Constant.Video + 4),
    onBitMap("onBitMap(ParcelFileDescriptor fd)", Constant.Video + 5, true),
    setFaceResult(" public void setFaceResult(boolean isSuccess)", Constant.Video + 6),
    queryHistory(" public void queryHistory(String startTime, String endTime, int channel, String eventStr)", Constant.Video + 7),
    onHistoryResult("onHistoryResult(byte[] data)", Constant.Video + 8, true),
    post("post(byte[] data)", Constant.Video + 9),
    onReady(" public void ready(boolean ready)", Constant.Video + 10, true),
    setAdasConfig("stopHistoryVideo(String config)", Constant.Video + 11),


    setFaceRecognition(" public void setFaceRecognition(int isMatched, float similarity, float distance, int uMatchedId, String userName, String filePath)", Constant.Video + 120),
    startExportMedia(" public int startExportMedia(long beginTime, long endTime, int chMask String filePath)", Constant.Video + 130),
    onExport(" public void onExport(int handle, int result, int percent)", Constant.Video + 131, true),
    stopExportMedia(" public int stopExportMedia(int handle)", Constant.Video + 132),
    /**
     * sync is the only OtherApp constant, with id 30001; no method here collects the ids of that
     * group.
     */
    sync(" public void sync(int channel, int width, int height)", Constant.OtherApp + 1),
    /**
     * GocServer ids use the sub-ranges 1 to 37, 101 to 124, 201 to 208 and 301 to 307 above 40000.
     * None of them passes the dispatch flag, so mIsDispatch is false here even for names that
     * begin with "on".
     */
    onHfpDisconnected("void onHfpDisconnected()", Constant.GocServer + 1),
    onHfpConnected("void onHfpConnected()", Constant.GocServer + 2),
    onCallSucceed("void onCallSucceed(String number)", Constant.GocServer + 3),
    onIncoming("void onIncoming(String number)", Constant.GocServer + 4),
    onHangUp("void onHangUp()", Constant.GocServer + 5),
    onTalking("void onTalking(String number)", Constant.GocServer + 6),
    onThreePartyCalls("void onThreePartyCalls(int index, int status, String number)", Constant.GocServer + 7),
    onSecondIncoming("void onSecondIncoming(String num)", Constant.GocServer + 8),
    onHoldCurrentAcceptWaiting("void onHoldCurrentAcceptWaiting()", Constant.GocServer + 9),
    onHangUpCurrentAcceptWaiting("void onHangUpCurrentAcceptWaiting()", Constant.GocServer + 10),
    onHandUpCurrentOrWaiting("void onHandUpCurrentOrWaiting(String number)", Constant.GocServer + 11),
    onRingStart("void onRingStart()", Constant.GocServer + 12),
    onRingStop("void onRingStop()", Constant.GocServer + 13),
    onHfpLocal("void onHfpLocal()", Constant.GocServer + 14),
    onHfpRemote("void onHfpRemote()", Constant.GocServer + 15),
    onInitSucceed("void onInitSucceed()", Constant.GocServer + 16),
    onMusicPlaying("void onMusicPlaying()", Constant.GocServer + 17),
    onMusicStopped("void onMusicStopped()", Constant.GocServer + 18),
    onVoiceConnected("void onVoiceConnected()", Constant.GocServer + 19),
    onVoiceDisconnected("void onVoiceDisconnected()", Constant.GocServer + 20),
    onCurrentAddr("void onCurrentAddr(String addr)", Constant.GocServer + 21),
    onCurrentName("void onCurrentName(String name)", Constant.GocServer + 22),
    onCurrentDeviceName("void onCurrentDeviceName(String name)", Constant.GocServer + 23),
    onCurrentAndPairList("void onCurrentAndPairList(int index, String name, String addr)", Constant.GocServer + 24),
    onPhoneBook("void onPhoneBook(String name, String number)", Constant.GocServer + 25),
    onSimBook("void onSimBook(String name, String number)", Constant.GocServer + 26),
    onPhoneBookDone("void onPhoneBookDone()", Constant.GocServer + 27),
    onSimDone("void onSimDone()", Constant.GocServer + 28),
    onCalllogDone("void onCalllogDone()", Constant.GocServer + 29),
    onCalllog("void onCalllog(int type, String name, String number, String time)", Constant.GocServer + 30),
    onDiscovery("void onDiscovery(String type, String name, String addr)", Constant.GocServer + 31),
    onDiscoveryDone("void onDiscoveryDone()", Constant.GocServer + 32),
    onBtCloseSuccess("void onBtCloseSuccess()", Constant.GocServer + 33),
    onBtOpenSuccess("void onBtOpenSuccess()", Constant.GocServer + 34),
    onBtOpening("void onBtOpening()", Constant.GocServer + 35),
    onBtClosing("void onBtClosing()", Constant.GocServer + 36),
    onOutGoingOrTalkingNumber("void onOutGoingOrTalkingNumber(String number)", Constant.GocServer + 37),

    openBlueTooth("void openBlueTooth()", Constant.GocServer + 101),
    closeBlueTooth("void closeBlueTooth()", Constant.GocServer + 102),
    getLocalName("void getLocalName()", Constant.GocServer + 103),
    getCurrentDeviceAddr("void getCurrentDeviceAddr()", Constant.GocServer + 104),
    inqueryHfpStatus("void inqueryHfpStatus()", Constant.GocServer + 105),
    getPairList("void getPairList()", Constant.GocServer + 106),
    startDiscovery("void startDiscovery()", Constant.GocServer + 107),
    stopDiscovery("void closeBlueTooth()", Constant.GocServer + 108),

    connectDevice("void connectDevice(String addr)", Constant.GocServer + 109),
    deletePair("void deletePair(String addr)", Constant.GocServer + 110),
    disconnect("void disconnect()", Constant.GocServer + 111),

    setLocalName("void setLocalName(String bluetoothName)", Constant.GocServer + 112),
    phoneBookStartUpdate("void phoneBookStartUpdate()", Constant.GocServer + 113),
    phoneHangUp("void phoneHangUp()", Constant.GocServer + 114),
    callLogstartUpdate("void callLogstartUpdate(int type)", Constant.GocServer + 115),

    phoneDail("void phoneDail(String phonenum)", Constant.GocServer + 116),
    phoneAnswer("void phoneAnswer()", Constant.GocServer + 117),
    phoneTransmitDTMFCode("void phoneTransmitDTMFCode(char code)", Constant.GocServer + 118),
    muteOpenAndClose("void muteOpenAndClose(int status)", Constant.GocServer + 119),
    phoneTransfer("void phoneTransfer()", Constant.GocServer + 120),
    phoneTransferToPhone("void phoneTransferToPhone()", Constant.GocServer + 121),
    phoneTransferToMp5("void phoneTransferToMp5()", Constant.GocServer + 122),
    /**
     * From here on the description holds plain text rather than a signature, and getDescription
     * returns whichever was given.
     */
    getLocalAddress("get local address", Constant.GocServer + 123),
    onLocalAddress("get local address", Constant.GocServer + 124),
    onMusicInfo("bluetooth music info callback", Constant.GocServer + 201),
    musicStop("stop music", Constant.GocServer + 202),
    pauseBTMusic("pause music", Constant.GocServer + 203),
    playBTMusic("play music", Constant.GocServer + 204),
    toNextMusic("play next music", Constant.GocServer + 205),
    toPreviousMusic("play previous music", Constant.GocServer + 206),
    getMusicInfo("get music info", Constant.GocServer + 207),
    getCurrentDeviceName("get current device name", Constant.GocServer + 208),

    setBleDiscovery("set bluetooth remote control discovery", Constant.GocServer + 301),
    setBleUnDiscovery("set bluetooth remote control undiscovery", Constant.GocServer + 302),
    disBleConnect("disconnect bluetooth remote control", Constant.GocServer + 303),
    clearBlePair("clear bluetooth remote control pair", Constant.GocServer + 304),
    onBleConnected("bluetooth remote control connected callback", Constant.GocServer + 305),
    onBleDisConnected("bluetooth remote control disconnected callback", Constant.GocServer + 306),
    onBtOpenStatus("bluetooth remote control status change callback", Constant.GocServer + 307);

    /**
     * The two-argument form leaves mIsDispatch at its default of false.
     */
    MethodKey(String description, int id) {
        this.mDescription = description;
        this.mId = id;
    }

    MethodKey(String description, int id, boolean isDispatch) {
        this.mDescription = description;
        this.mId = id;
        this.mIsDispatch = isDispatch;
    }

    /**
     * The group base plus offset; it is both the map key and the value returned by getId.
     */
    private int mId;
    private String mDescription;
    /**
     * When true, both key-array methods skip the id, but valueOf still finds it.
     */
    private boolean mIsDispatch;

    /**
     * Enum constants are initialised before other static fields, so this map and the static block
     * below run after every constant exists. get returns null for any id that no constant uses.
     */
    private static HashMap<Integer, MethodKey> map = new HashMap<>();

    static {
        for (MethodKey methodKey : MethodKey.values()) {
            map.put(methodKey.getId(), methodKey);
        }
    }

    /**
     * The group bases are spaced STEP apart: CoreService 10000, Video 20000, OtherApp 30000 and
     * GocServer 40000. Dividing an id by STEP gives its group number, from 1 to 4.
     */
    public static class Constant {
        final static int STEP = 10000;
        final static int CoreService = STEP;
        final static int Video = STEP * 2;
        final static int OtherApp = STEP * 3;
        final static int GocServer = STEP * 4;

    }

    /**
     * Collects the ids in group 1 whose dispatch flag is false. The order follows HashMap
     * iteration rather than declaration order, so callers must not rely on it. If nothing matches,
     * the result is an empty array.
     */
    public static int[] getCoreServiceKeys() {
        List<Integer> list = new ArrayList<>();
        for (MethodKey methodKey : map.values()) {
            if (!methodKey.mIsDispatch && methodKey.mId / Constant.STEP == 1) {
                list.add(methodKey.mId);
            }
        }
        // The array is sized exactly to the matches, and each Integer is unboxed into it.
        int[] keys = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            keys[i] = list.get(i);
        }
        return keys;
    }

    /**
     * Runs the same scan as getCoreServiceKeys for group 2; for example, onExport (20131,
     * dispatch) is dropped while stopExportMedia (20132) is kept.
     */
    public static int[] getVideoKeys() {
        List<Integer> list = new ArrayList<>();
        for (MethodKey methodKey : map.values()) {
            if (!methodKey.mIsDispatch && methodKey.mId / Constant.STEP == 2) {
                list.add(methodKey.mId);
            }
        }
        int[] keys = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            keys[i] = list.get(i);
        }
        return keys;
    }

    /**
     * Overloads the built-in valueOf(String) with an int argument. It returns null for an unused
     * id such as 10002.
     */
    public static MethodKey valueOf(int id) {
        return map.get(id);
    }

    public int getId() {
        return mId;
    }

    /**
     * Returns the text given at declaration: a signature for most of the earlier constants and
     * plain English for the later GocServer ones. Nothing here parses it.
     */
    public String getDescription() {
        return mDescription;
    }
}
