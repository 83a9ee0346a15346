/*
 * Builds a map screen on top of the base shell. onCreate inflates activity_base_map into the base
 * layout, finds the zoom, my-location and map-type controls, and wires their listeners, all of
 * which act on aMap. A subclass adds its own views with baseMapSetContentView and calls initMap
 * with mMapView; initMap creates aMap, registers this class as the location source and styles the
 * location dot. Each successful fix in onLocationChanged updates myLat, myLong, locationName and
 * mylocationCity and is then forwarded to the map. A map tap records the chosen point, starts a
 * reverse geocode and replaces mMarker, and the lifecycle methods forward to MapView and stop
 * location updates while the screen is paused.
 */
package com.yl.diaoji.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.yl.diaoji.R;
import com.yl.diaoji.utils.Const;

public class BaseMapActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMapClickListener
        , GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {
    public MapView mMapView;
    public AMap aMap;
    public UiSettings mUiSettings;
    public Button mPlus;
    public Button mSubtract;
    public GeocodeSearch geocoderSearch;
    public Marker mMarker;
    public CheckBox mapMoon;
    public RelativeLayout mBaseMapLayout;


    public LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption;

    public double myLat;
    public double myLong;
    public String locationName;
    public String mylocationProvince;
    public String mylocationCity;
    public String mylocationDistrict;
    public ImageButton mMylocation;
    public double selectorLat;
    public double selectorLong;
    public LatLonPoint latLonPoint;
    /**
     * Hides BaseActivity.keyword: code in this class and its subclasses reads this field, while
     * BaseActivity code reads its own.
     */
    public String keyword;
    /**
     * onMapClick sets this to true once a point is chosen; nothing here sets it back to false.
     */
    public Boolean ismarke = false;
    public String province;
    public String district;

    /**
     * Counts successful location fixes, rising by one for each fix delivered while mListener is
     * set.
     */
    public int locationCount = 0;
    public final static int REQUEST_CODE_SELECT = 100;
    public final static int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseSetContentView(R.layout.activity_base_map);
        mBaseMapLayout = (RelativeLayout) findViewById(R.id.base_map_layout);
        mMapView = (MapView) findViewById(R.id.public_mapview_);
        mSubtract = (Button) findViewById(R.id.map_location_subtract);
        mPlus = (Button) findViewById(R.id.map_location_plus);
        mMylocation = (ImageButton) findViewById(R.id.map_add_mylocation);
        mapMoon = (CheckBox) findViewById(R.id.map_moon);
        // The listeners only store callbacks, so aMap can still be null at this point; initMap
        // must set it before any of these controls is tapped.
        listener();
    }

    /**
     * Works like baseSetContentView but appends to mBaseMapLayout, which exists only after this
     * class's onCreate has inflated activity_base_map.
     */
    public void baseMapSetContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        mBaseMapLayout.addView(view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    private void listener() {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        mSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCamera(CameraUpdateFactory.zoomOut(), null);
            }
        });

        mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCamera(CameraUpdateFactory.zoomIn(), null);
            }
        });

        mMylocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centers on the last fix at zoom 14. Before the first successful fix, myLat and
                // myLong are still 0.0, so the camera moves to latitude 0, longitude 0.
                changeCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(myLat, myLong), 14),
                        null);
            }
        });
        mapMoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the normal map and unchecked shows the satellite map; initMap
                // starts in satellite mode, which matches an unchecked box.
                if (isChecked) {
                    aMap.setMapType(AMap.MAP_TYPE_NORMAL);
                    mapMoon.setBackgroundResource(R.drawable.weixing);
                } else {
                    aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                    mapMoon.setBackgroundResource(R.drawable.map_2d);
                }
            }
        });
    }

    public void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Animates over 100 milliseconds. Every caller in this class passes a null callback.
        aMap.animateCamera(update, 100, callback);
    }

    public void addMarke(LatLng latLng) {
        // Each addMarke variant adds a new marker and only overwrites mMarker, so the previous
        // marker stays on the map; onMapClick is the only method here that removes it first.
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.select_location)));
    }

    public void addMarkeLocation(LatLng latLng) {
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title("")
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.home_catch_location)));
    }
    /**
     * The watersId argument must be a decimal integer, because Integer.parseInt throws
     * NumberFormatException on other text.
     */
    public void addMarkeOther(LatLng latLng, String watersId) {
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .period(Integer.parseInt(watersId))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.unlocation)));
    }

    public void addMarkeDingwei(LatLng latLng) {
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_location_marke)));
    }

    public void initMap(MapView mMapView) {
        // The null guard keeps one AMap and one UiSettings across repeated calls. The settings
        // below are reapplied on every call, which resets the map to satellite mode and zoom level
        // 14.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        }
        aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        mUiSettings.setScaleControlsEnabled(false);//控制比例尺控件是否显示
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//设置地图缩放等级
        aMap.setLocationSource(this);//设置定位资源
        aMap.setMyLocationEnabled(true);//显示定位层并触发定位
        mUiSettings.setScrollGesturesEnabled(true);
        mUiSettings.setZoomGesturesEnabled(true);
        mUiSettings.setZoomControlsEnabled(false);
        // initMap registers a marker click listener but not a map click listener.
        aMap.setOnMarkerClickListener(this);
        setupLocationStyle();
    }

    /**
     * Dereferences aMap, so it must run after initMap has obtained the map; initMap calls it as
     * its last step.
     */
    public void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.map_location_marke));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Const.STROKE_COLOR);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Const.FILL_COLOR);
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are ignored while mListener is null, that is, before activate or after deactivate.
        // Error code 0 marks a successful fix, and only then are the fields updated and the fix
        // forwarded; mylocationProvince and mylocationDistrict are never set here.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                myLat = aMapLocation.getLatitude();
                myLong = aMapLocation.getLongitude();
                locationName = aMapLocation.getAddress();
                mylocationCity = aMapLocation.getCity();
                mListener.onLocationChanged(aMapLocation);
                locationCount++;
            } else {
                Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's callback on every call but builds and starts a client only when none
        // exists, so repeated activate calls never start a second client.
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            // 初始化定位
            mlocationClient = new AMapLocationClient(this);
            // 初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位回调监听
            mlocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        // Stops and destroys the client, then clears the field so the next activate builds a fresh
        // one.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        selectorLat = latLng.latitude;
        selectorLong = latLng.longitude;
        Log.e("aaaaaaaa", "" + selectorLat);
        Log.e("bbbbbbbb", "" + selectorLong);
        latLonPoint = new LatLonPoint(selectorLat, selectorLong);
        // Asks for addresses within a radius of 200 around the tapped point. The answer arrives
        // asynchronously in onRegeocodeSearched, which is empty here, so only an override can use
        // the address.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        ismarke = true;
        // Removing the old marker first keeps a single selection marker on the map.
        if (mMarker != null) {
            mMarker.remove();
        }
        mMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.select_location)));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Releases the location client while the screen is paused; mListener is also cleared, so
        // any fixes that arrive late are dropped.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        mMapView.onSaveInstanceState(saveInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        return false;
    }
}
