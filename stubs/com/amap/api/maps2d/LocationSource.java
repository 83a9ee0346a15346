// Stand-in for the AMap 2D LocationSource (com.amap.api.maps2d): the app feeds the map's my-location layer.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
