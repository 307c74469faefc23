// Stand-in for the Baidu location SDK (not served by Maven): only the members PCN calls.
package com.baidu.location;

/** A result without a fix: no coordinates, no address, location type 62 (no location basis). */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    public int getLocType() {
        return 62;
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getCity() {
        return null;
    }
}
