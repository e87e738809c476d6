/*
 * Point-in-region tests, distance and a coordinate shift for positions stored as longs in
 * millionths of a degree, which is why the circle test and distance divide by 1000000.0 before
 * asking Location.distanceBetween for metres. The polygon, rectangle and segment tests compare the
 * scaled integers directly, so every input must share that scale. WG_to_GCJ instead takes plain
 * degrees and keeps its intermediate values in static fields that each call overwrites.
 */
package com.yw.utils;

import android.location.Location;
import android.util.Log;

import java.util.List;

public class CRegionUtils {
    private static final String TAG = CRegionUtils.class.getSimpleName();

    public static class Point {
        public long mLat;   //纬度
        public long mLong;  //经度

        public Point(long lat, long aLong) {
            mLat = lat;
            mLong = aLong;
        }

        @Override
        public String toString() {
            return "Point{" +
                    "mLat=" + mLat +
                    ", mLong=" + mLong +
                    '}';
        }
    }


    /**
     * 判断点是否再多边形内
     *
     * @param point 检测点
     * @param pts   多边形的顶点
     * @return 点在多边形内返回true, 否则返回false
     */
    public static boolean isPointInPolygon(Point point, List<Point> pts) {
        // Fewer than three vertices cannot enclose an area, so such input, like null, is reported
        // as outside.
        if (point == null || pts == null || pts.size() < 3) {
            return false;
        }

        int N = pts.size();
        long longi, lati, crossLong;
        long longj = 0, latj = 0;
        int intersectCount = 0;
        int i = 0;
        // Ray casting: each edge crossed by the line of constant latitude through the point, at a
        // longitude below the point's, counts once, and an odd total means inside. Example with
        // (lat,long) vertices (0,0),(10,0),(10,10),(0,10) and point (5,5): only edges
        // (0,0)-(10,0), crossing at 0, and (10,10)-(0,10), crossing at 10, straddle lat 5; only
        // the first lies below 5, so the count is 1 and the result is true.
        for (i = 0; i < N; i++) {
            // 取当前边的两个端点, 最后一条边连回第一个顶点
            if (i == N - 1) {
                longi = pts.get(i).mLong;
                lati = pts.get(i).mLat;
                longj = pts.get(0).mLong;
                latj = pts.get(0).mLat;
            } else {
                longi = pts.get(i).mLong;
                lati = pts.get(i).mLat;
                longj = pts.get(i + 1).mLong;
                latj = pts.get(i + 1).mLat;
            }

            // 检测点的纬度在边的两端点纬度之间, 且边不与射线平行
            if (point.mLat >= lati && point.mLat < latj || point.mLat >= latj && point.mLat < lati) {
                if (Math.abs(lati - latj) > 0) {
                    // 得到 交点的经度
                    crossLong = longi - (((longi - longj) * (lati - point.mLat)) / (lati - latj));
                    if (crossLong < point.mLong) {
                        intersectCount++;
                    }
                }
            }
        }
        return intersectCount % 2 != 0;
    }

    /**
     * 给定计算点是否在矩陈内
     *
     * @param point
     * @param leftTopPoint     左上方点
     * @param rightBottomPoint 右下方点
     * @return
     */
    public static boolean isPointInRectangle(Point point, Point leftTopPoint, Point rightBottomPoint) {
        if (point == null || leftTopPoint == null || rightBottomPoint == null) {
            return false;
        }

        Log.i(TAG, "isPointInRectangle: " + point + leftTopPoint + rightBottomPoint);
        // Bounds are inclusive; the first corner must hold the larger latitude and the smaller
        // longitude, or no point matches.
        return point.mLat <= leftTopPoint.mLat &&
                leftTopPoint.mLong <= point.mLong &&
                rightBottomPoint.mLat <= point.mLat &&
                point.mLong <= rightBottomPoint.mLong;
    }

    /**
     * 判断点是否在圆内
     *
     * @param point   检测点
     * @param center  圆心
     * @param radius 半径(米)
     * @return true=在圆内,  false=在圆外
     */
    public static boolean isPointInCircle(Point point, Point center, long radius) {
        // A non-positive radius always gives false; the metre comparison is inclusive, so a point
        // exactly on the edge counts as inside.
        if (point == null || center == null || radius <= 0) {
            return false;
        }

        float[] results = new float[1];
        Location.distanceBetween(point.mLat / 1000000.0, point.mLong / 1000000.0,
                center.mLat / 1000000.0, center.mLong / 1000000.0, results);
        return results[0] <= radius;
    }

    /**
     * 计算两点间的距离
     * @param p1
     * @param p2
     * @return 返回两点间的距离(单位m)
     */
    public static float distance(Point p1, Point p2){
        if (p1 == null || p2 == null) {
            return 0;
        }

        float[] results = new float[1];
        Location.distanceBetween(p1.mLat / 1000000.0, p1.mLong / 1000000.0,
                p2.mLat / 1000000.0, p2.mLong / 1000000.0, results);
        return results[0];
    }

    /**
     * 判断线段是否与圆相交
     * @param a
     * @param b
     * @param center 圆心
     * @param r 半径
     * @return
     */
    public static boolean isLineCrossCircle(Point a, Point b, Point center, long r){
        // Uses the raw scaled values with longitude as x and latitude as y, so r must be in
        // millionths of a degree, not metres; there is no null check. An endpoint exactly on the
        // circle counts as inside.
        boolean a_inCircle = (a.mLong - center.mLong) * (a.mLong - center.mLong) + (a.mLat - center.mLat) * (a.mLat - center.mLat) <= r * r;
        boolean b_inCircle = (b.mLong - center.mLong) * (b.mLong - center.mLong) + (b.mLat - center.mLat) * (b.mLat - center.mLat) <= r * r;
        // Both endpoints inside means the segment stays within the circle and is reported as not
        // crossing; exactly one inside falls through to the final true.
        if(a_inCircle && b_inCircle)
            return false;
        if(!a_inCircle && !b_inCircle)
        {
            // A, B, C describe the line Ax + By + C = 0 through a and b, and squared distances are
            // compared to avoid a square root. Example: centre (0,0), r 5, a (x -10, y 3), b (x
            // 10, y 3) gives A 0, B 20, C -60, dist1 3600, dist2 10000, so the line is near
            // enough.
            double A = a.mLat - b.mLat;
            double B = b.mLong - a.mLong;
            double C = a.mLong * b.mLat - b.mLong * a.mLat;
            double dist1 = A * center.mLong + B * center.mLat + C;
            dist1 *= dist1;
            double dist2 = (A * A + B * B) * r * r;
            if(dist1 > dist2)
                return false;
            // Both dot products positive means the centre's foot on the line lies between a and b;
            // in the example both are 200, so the result is true.
            double angle1 = (center.mLong - a.mLong) * (b.mLong - a.mLong) + (center.mLat - a.mLat) * (b.mLat - a.mLat);
            double angle2 = (center.mLong - b.mLong) * (a.mLong - b.mLong) + (center.mLat- b.mLat) * (a.mLat - b.mLat);
            if(angle1 > 0 && angle2 > 0)
                return true;
            return false;
        }
        return true;
    }

    // 下面是关于地球坐标系的变换
    static double PI        = Math.PI;
    static double ee        = 0.00669342162296594323;
    static int semiMajorAxis = 6378245;
    /**
     * Scratch values written by every WG_to_GCJ call before being read; they only reflect the
     * latest call.
     */
    static double lng_r;
    static double lat_r;
    static double tran_lng;
    static double tran_lat;
    static double dlat;
    static double dlng;
    static double radlat;
    static double magic;
    static double sqrtmagic;

    /**
     * WGS84坐标转换成GCJ02坐标
     *
     * @param Wglng 经度
     * @param Wglat 纬度
     * @return {经度, 纬度}
     */
    public static double[] WG_to_GCJ(double Wglng, double Wglat) {
        // The offsets are polynomial and sine terms of the input's distance from longitude 105 and
        // latitude 35, later turned into degrees with divisors built from semiMajorAxis, ee and
        // the latitude.
        lng_r = Wglng - 105.0;
        lat_r = Wglat - 35.0;
        tran_lng = 300.0 + lng_r + 2.0 * lat_r + 0.1 * lng_r * lng_r +
                0.1 * lng_r * lat_r + 0.1 * Math.sqrt(Math.abs(lng_r));
        tran_lng +=(20.0 * Math.sin(6.0 * lng_r * PI) + 20.0 * Math.sin(2.0 * lng_r *PI))* 2.0 / 3.0;
        tran_lng +=(20.0 * Math.sin(lng_r * PI) + 40.0 * Math.sin(lng_r / 3.0 *PI))* 2.0 / 3.0;
        tran_lng +=(150.0 * Math.sin(lng_r / 12.0 * PI) + 300.0 *Math.sin(lng_r / 30.0 * PI))* 2.0 / 3.0;
        tran_lat = -100.0 + 2.0 * lng_r + 3.0 * lat_r + 0.2 * lat_r * lat_r +
                0.1 * lng_r * lat_r + 0.2 * Math.sqrt(Math.abs(lng_r));
        tran_lat +=(20.0 * Math.sin(6.0 * lng_r * PI) + 20.0 * Math.sin(2.0 * lng_r *PI)) * 2.0 / 3.0;
        tran_lat +=(20.0 * Math.sin(lat_r * PI) + 40.0 * Math.sin(lat_r / 3.0 * PI))* 2.0 / 3.0;
        tran_lat +=(160.0 * Math.sin(lat_r / 12.0 * PI) + 320 * Math.sin(lat_r *PI / 30.0)) * 2.0 / 3.0;
        dlat = tran_lat;
        dlng = tran_lng;
        radlat = Wglat / 180.0 * PI;
        magic = Math.sin(radlat);
        magic = 1 - ee * magic * magic;
        sqrtmagic = Math.sqrt(magic);
        dlat = (dlat * 180.0) / ((semiMajorAxis * (1 - ee)) / (magic * sqrtmagic) * PI);
        dlng = (dlng * 180.0) / (semiMajorAxis / sqrtmagic * Math.cos(radlat) * PI);
        double mg_lat = Wglat + dlat;
        double mg_lng = Wglng + dlng;
        // Longitude comes first, as in the parameters, unlike the Point field order.
        return new double[]{mg_lng, mg_lat};
    }
}
