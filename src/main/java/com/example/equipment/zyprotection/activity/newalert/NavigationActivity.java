/*
 * Shows a device's location on a map and hands navigation off to one of three external map apps.
 * onCreate reads the coordinates and address from the intent, forwards creation to the MapView,
 * and then init centres the camera on that point and places a single marker there. Each map button
 * asks MapUtil whether its app is installed and shows a toast if it is not. The MapView receives
 * the resume, pause, destroy and save-state calls from the matching activity callbacks.
 */
package com.example.equipment.zyprotection.activity.newalert;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.example.equipment.zyprotection.R;

import config.ActManager;

import util.MapUtil;

/**
 * 导航界面
 */
public class NavigationActivity extends AppCompatActivity implements LocationSource, AMapLocationListener {
    private MapView mapView;
    private AMap aMap;
    private Double longitude;
    private Double latitude;
    private String deviceAddr;
    private CameraUpdate mUpdata;
    private UiSettings mUiSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        ButterKnife.bind(this);
        ActManager.addActivity(this);
        Intent  intent=getIntent();
        // Both coordinates default to 0.0 when the extras are absent, which puts the camera and
        // the marker at latitude 0, longitude 0.
        longitude=intent.getDoubleExtra("longitude",0.0);
        latitude=intent.getDoubleExtra("latitude",0.0);
        deviceAddr=intent.getStringExtra("deviceAddr");
        mapView = (MapView) findViewById(R.id.MapView);
        // The saved state is forwarded before init asks the MapView for its map.
        mapView.onCreate(savedInstanceState);
        init();
    }

    @OnClick({R.id.gaode_map, R.id.baidu_map, R.id.tencent_map, R.id.txt_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gaode_map:
                // Only the destination comes from this screen: the origin is passed as 0.0, 0.0
                // with a null name. All three apps receive the same argument order, latitude
                // before longitude.
                if (MapUtil.isGdMapInstalled()){
                    MapUtil.openGaoDeNavi(this, 0.0, 0.0, null, latitude,
                            longitude, deviceAddr);
                }else {
                    Toast.makeText(this, "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.baidu_map:
                if (MapUtil.isBaiduMapInstalled()){
                    MapUtil.openBaiDuNavi(this, 0.0, 0.0, null, latitude,
                            longitude, deviceAddr);
                }else {
                    Toast.makeText(this, "尚未安装百度地图", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tencent_map:
                if (MapUtil.isTencentMapInstalled()){
                    MapUtil.openTencentMap(this, 0.0, 0.0, null, latitude,
                            longitude, deviceAddr);
                }else {
                    Toast.makeText(this, "尚未安装腾讯地图", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_return:
                ActManager.finishActivity(this);
                break;
            default:
                break;
        }

    }

    private void init() {
        // The map is set up only once; the null check stops repeated calls from resetting the
        // camera or adding a second marker.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            // Zoom buttons are hidden and the compass is shown.
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setCompassEnabled(true);// 显示指南针
            //设置初始位置
            mUpdata=CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude,longitude),15,0,30));
            aMap.moveCamera(mUpdata);
            // The marker goes at the same point as the camera, is titled with deviceAddr, uses hue
            // 210 and opens its info window immediately.
            drawMarkers();
        }
    }
    /**
     * 在地图上添加marker
     */
    public void drawMarkers() {

            // 设置地图打点
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude))
                    .title(deviceAddr)
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(210.0F))
                    .draggable(true)).showInfoWindow();

    }

    /**
     * The LocationSource and AMapLocationListener methods are empty, and no location source is set
     * on the map here, so this activity does not track the user's own position.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {


    }

    /**
     * 地图的生命周期
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed along with the activity so it releases its map resources.
        super.onDestroy();

        mapView.onDestroy();
        ActManager.finishActivity(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that onCreate later passes to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

}
