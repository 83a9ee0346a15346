// Stand-in for the AMap GeocodeResult (com.amap.api.services.geocoder): forward geocoding is never requested by the app.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
