/*
 * Builds a GPS odometer: fixes from LocationManager are posted to a private gpsOdo handler thread,
 * which adds the rounded metres between consecutive fixes implying under 100 m/s, while a
 * self-repeating message on that thread reports mOdo plus mOffset to the listener every
 * mReportInterVal milliseconds. The expected order is create(), setGpsOdoListener and offset,
 * start(), stop() or reset() as needed, then release(), which ends the thread.
 */
package com.yw.utils;

import android.annotation.SuppressLint;
import android.app.AppGlobals;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * gps Odo 工具
 */
public class GpsOdoTool {
    private static final long REPORT_INTERVAL = 2 * 1000;
    private static final int GPS_REQUEST_INTERVAL = 1000;
    private static final String TAG = "GpsOdoTool";

    private static final int MSG_REPEAT_REPORT = 1;
    private static final int MSG_DEAL_LOCATON = 2;

    private GpsOdoListener mListener;

    /**
     * Added only to reported values; getOdo returns mOdo without it.
     */
    private long mOffset = 0;
    private long mOdo = 0;
    private long mLastOdo = 0;
    private long mReportInterVal = REPORT_INTERVAL;
    
    private ReportHandler mHandler;
    private HandlerThread mHandlerThread;
    private LocationManager mLocationManager;
    private Location mLastLocation;

    public class ReportHandler extends Handler {

        public ReportHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REPEAT_REPORT: {
                    if(mListener != null) {
                        mListener.onGpsOdo(mOdo + mOffset);
                        CLog.d(TAG, "GPS总里程---:" + mOdo);
                    }

                    // The report message reposts itself, so one message keeps the cycle alive
                    // until it is removed.
                    mHandler.sendEmptyMessageDelayed(MSG_REPEAT_REPORT, mReportInterVal);
                    break;
                }
                case MSG_DEAL_LOCATON: synchronized (GpsOdoTool.this) {
                    Location location = (Location) msg.obj;
                    if (mLastLocation != null) {
                        // Nanoseconds become milliseconds and velocity is metres per second.
                        // Example: 20 m over 1000 ms gives 20 and adds 20 to mOdo; 150 m gives 150
                        // and is dropped, though that fix still becomes mLastLocation. A zero time
                        // gap gives an infinite or NaN velocity, which fails the test.
                        long timeDiff = (location.getElapsedRealtimeNanos() - mLastLocation.getElapsedRealtimeNanos()) / (1000 * 1000);
                        double distance = location.distanceTo(mLastLocation);
                        double velocity = distance / (timeDiff / 1000.0);
                        //滤除漂移点, 速度不小于100不记录
                        if (velocity < 100)
                            mOdo = mLastOdo + (int)(distance + 0.5);
                    }

                    mLastOdo = mOdo;
                    mLastLocation = location;
                    break;
                }
            }
        }
    }

    LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Fixes are handed to the gpsOdo thread. There and in reset, odometer state is updated
            // under the tool's lock.
            mHandler.obtainMessage(MSG_DEAL_LOCATON, location).sendToTarget();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    /**
     * 监听数据上报
     */
    public interface GpsOdoListener {
        void onGpsOdo(long odo);
    }

    /**
     * Instances come from create(); each starts its own gpsOdo thread, which lives until release.
     */
    private GpsOdoTool() {
        Context applicationContext = AppGlobals.getInitialApplication().getApplicationContext();
        mLocationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
        mHandlerThread = new HandlerThread("gpsOdo");
        mHandlerThread.start();
        mHandler = new ReportHandler(mHandlerThread.getLooper());
    }

        @SuppressLint("MissingPermission")
        public GpsOdoTool start() {
        // No Looper is passed, so the calling thread's Looper receives fixes; each start also
        // queues another repeating report, so pair it with stop.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, GPS_REQUEST_INTERVAL, 10, mLocationListener);
        mHandler.sendEmptyMessage(MSG_REPEAT_REPORT);
        CLog.d(TAG, "start: " + mReportInterVal / 1000 + "s");
        return this;
    }

    @SuppressLint("MissingPermission")
    public GpsOdoTool stop() {
        //触发一次数据上报, 防止漏报
        if (mListener != null) {
            mListener.onGpsOdo(mOdo + mOffset);
            CLog.d(TAG, "stop GPS总里程---:" + mOdo);
        }

        // Only reports are cancelled; fixes already queued are still processed until release
        // clears them.
        mHandler.removeMessages(MSG_REPEAT_REPORT);
        mLocationManager.removeUpdates(mLocationListener);
        return this;
    }

    /**
     * Also clears the offset and the last fix, so the next fix only sets a new baseline.
     */
    public synchronized GpsOdoTool reset() {
        mOffset = 0;
        mOdo = 0;
        mLastOdo = 0;
        mLastLocation = null;
        return this;
    }

    @SuppressLint("MissingPermission")
    public void release() {
        stop();
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
        // Messages sent to the handler after this are not delivered, so restart with a new
        // instance from create().
        mHandlerThread.quitSafely();
    }

    public long getOdo() {
        return mOdo;
    }

    public GpsOdoTool setGpsOdoListener(GpsOdoListener listener) {
        return setGpsOdoListener(listener, REPORT_INTERVAL);
    }

    /**
     * 设置偏移量, 上报值为里程加偏移量
     * @param offset
     */
    public GpsOdoTool offset(long offset) {
        mOffset = offset;
        return this;
    }

    /**
     * 设置数据上报监听
     * @param listener
     * @param interval 上报间隔毫秒
     */
    public GpsOdoTool setGpsOdoListener(GpsOdoListener listener, long interval) {
        // While a listener is set, later calls change neither it nor the interval; release clears
        // it.
        if (mListener == null) {
            mListener = listener;
            mReportInterVal = interval;
        }
        return this;
    }

    public static GpsOdoTool create() {
        return new GpsOdoTool();
    }
}
