// Stand-in for the AMap 2D UiSettings (com.amap.api.maps2d): records the map's control settings.
package com.amap.api.maps2d;

public class UiSettings {
    private boolean scaleControls;
    private boolean zoomControls = true;
    private boolean scrollGestures = true;
    private boolean zoomGestures = true;
    private int logoPosition;

    UiSettings() {
    }

    /**
     * These setters only store the flag here, while the AMap class shows or hides the matching
     * control on the map.
     */
    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControls;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }

    public int getLogoPosition() {
        return logoPosition;
    }
}
