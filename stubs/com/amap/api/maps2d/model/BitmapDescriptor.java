// Stand-in for the AMap 2D BitmapDescriptor (com.amap.api.maps2d.model): remembers what the icon was made from.
package com.amap.api.maps2d.model;

import android.view.View;

public final class BitmapDescriptor {
    public final int resId;
    public final View view;
    public final float hue;

    BitmapDescriptor(int resId, View view, float hue) {
        this.resId = resId;
        this.view = view;
        this.hue = hue;
    }
}
