/*
 * Checks CRegionUtils geometry on Points held as integer micro-degrees: point in polygon, point in
 * rectangle, distance and circle tests in metres, segment against circle, and the WG_to_GCJ shift.
 * Expected values come from hand-built shapes and from Location.distanceBetween.
 */
package com.yw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.yw.utils.CRegionUtils.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CRegionUtilsTest {

    private static Point p(double lat, double lng) {
        // Degrees times one million, rounded, latitude first. For example, p(22.5, 113.5) gives
        // Point(22500000, 113500000).
        return new Point(Math.round(lat * 1000000), Math.round(lng * 1000000));
    }

    @Test
    public void pointInPolygon() {
        // A concave L shape: the notch at the top right is outside.
        List<Point> shape = Arrays.asList(p(22.0, 113.0), p(22.0, 114.0), p(22.5, 114.0),
                p(22.5, 113.5), p(23.0, 113.5), p(23.0, 113.0));
        assertTrue(CRegionUtils.isPointInPolygon(p(22.2, 113.8), shape));
        assertTrue(CRegionUtils.isPointInPolygon(p(22.8, 113.2), shape));
        // This point lies in the notch, with latitude above 22.5 and longitude above 113.5.
        assertFalse(CRegionUtils.isPointInPolygon(p(22.8, 113.8), shape));
        assertFalse(CRegionUtils.isPointInPolygon(p(21.9, 113.5), shape));
        // Two vertices enclose no area, so even a point that lies inside the full shape is
        // outside.
        assertFalse(CRegionUtils.isPointInPolygon(p(22.2, 113.8), shape.subList(0, 2)));
    }

    @Test
    public void pointInRectangleIncludesItsEdges() {
        // Left-top is the north-west corner, so it has the larger latitude and the smaller
        // longitude.
        Point leftTop = p(23.0, 113.0);
        Point rightBottom = p(22.0, 114.0);
        assertTrue(CRegionUtils.isPointInRectangle(p(22.5, 113.5), leftTop, rightBottom));
        // The north-east corner lies on two edges and is expected to count as inside.
        assertTrue(CRegionUtils.isPointInRectangle(p(23.0, 114.0), leftTop, rightBottom));
        assertFalse(CRegionUtils.isPointInRectangle(p(22.5, 114.1), leftTop, rightBottom));
        assertFalse(CRegionUtils.isPointInRectangle(p(23.1, 113.5), leftTop, rightBottom));
    }

    @Test
    public void circleAndDistanceInMetres() {
        Point center = p(22.5, 113.5);
        // 0.01 degree of latitude is about 1,106 m.
        Point north = p(22.51, 113.5);
        assertEquals(1106, CRegionUtils.distance(center, north), 5);
        assertTrue(CRegionUtils.isPointInCircle(north, center, 1200));
        assertFalse(CRegionUtils.isPointInCircle(north, center, 1000));
        // A zero radius excludes even the centre, so containment needs the distance to be below
        // the radius, not equal to it.
        assertFalse(CRegionUtils.isPointInCircle(center, center, 0));
    }

    @Test
    public void lineAgainstCircle() {
        // Here the coordinates are plain units, not micro-degrees. With r = 100, the circle spans
        // -100 to 100 on each axis.
        Point center = new Point(0, 0);
        long r = 100;
        // Both ends outside, passing through the middle.
        assertTrue(CRegionUtils.isLineCrossCircle(new Point(-200, -50), new Point(200, -50), center, r));
        // Both ends outside, the line passes by.
        assertFalse(CRegionUtils.isLineCrossCircle(new Point(-200, 150), new Point(200, 150), center, r));
        // The line would cross, but the segment stops short of the circle.
        assertFalse(CRegionUtils.isLineCrossCircle(new Point(0, 200), new Point(0, 400), center, r));
        // One end inside.
        assertTrue(CRegionUtils.isLineCrossCircle(new Point(0, 10), new Point(0, 400), center, r));
        // Both ends inside.
        assertFalse(CRegionUtils.isLineCrossCircle(new Point(0, 10), new Point(10, 0), center, r));
    }

    @Test
    public void wgsToGcjMovesABeijingPointByTheOffset() {
        double lng = 116.397128, lat = 39.916527;
        // The result is longitude first, then latitude, in the same order as the arguments.
        double[] gcj = CRegionUtils.WG_to_GCJ(lng, lat);
        assertEquals(2, gcj.length);
        // In Beijing the offset is about +0.0062 degree east and +0.0014 degree north.
        assertEquals(lng + 0.0062, gcj[0], 0.0005);
        assertEquals(lat + 0.0014, gcj[1], 0.0005);
        float[] moved = new float[1];
        android.location.Location.distanceBetween(lat, lng, gcj[1], gcj[0], moved);
        // The shift must be a real move of a few hundred metres, between 300 and 1000.
        assertTrue(moved[0] > 300 && moved[0] < 1000);
    }
}
