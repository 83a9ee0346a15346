// Stand-in for the AMap 2D AMapOptions (com.amap.api.maps2d): logo position constants.
package com.amap.api.maps2d;

public class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;
}
