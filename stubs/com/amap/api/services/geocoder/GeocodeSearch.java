// Stand-in for the AMap GeocodeSearch (com.amap.api.services.geocoder): reverse geocoding answers with the
// nearest place of the gazetteer places.txt beside this class (empty address beyond 2000 km).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static List<String[]> places;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Resolves synchronously and posts only the callback, always with CODE_AMAP_SUCCESS; AMap
     * queries its service in the background and can report errors.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(getFromLocation(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        double lat = query.point.getLatitude();
        double lng = query.point.getLongitude();
        String[] nearest = null;
        // Ignores the query radius: the nearest line under 2000 km wins, else empty fields, unlike
        // AMap's radius-limited search.
        double best = 2000;
        for (String[] p : places()) {
            double x = Math.toRadians(Double.parseDouble(p[5]) - lng) * Math.cos(Math.toRadians(lat));
            double y = Math.toRadians(Double.parseDouble(p[4]) - lat);
            double km = 6371 * Math.sqrt(x * x + y * y);
            if (km < best) {
                best = km;
                nearest = p;
            }
        }
        return nearest == null ? new RegeocodeAddress("", "", "", "")
                : new RegeocodeAddress(nearest[0], nearest[1], nearest[2], nearest[3]);
    }

    private static synchronized List<String[]> places() {
        if (places == null) {
            List<String[]> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    GeocodeSearch.class.getResourceAsStream("places.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) list.add(line.trim().split("\\s+"));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            places = list;
        }
        return places;
    }
}
