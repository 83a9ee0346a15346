// Stand-in for the AMap 2D BitmapDescriptorFactory (com.amap.api.maps2d.model).
package com.amap.api.maps2d.model;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0.0F;

    /**
     * Records only the id; AMap decodes the resource bitmap.
     */
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null, Float.NaN);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view, Float.NaN);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(0, null, hue);
    }
}
