/*
 * Shows a map with three fixed hospital markers, tracks the device location, and plans bus,
 * driving or walking routes from the current position to a hospital chosen from an action sheet. A
 * mode button stores selectedMode and opens the chooser; the chosen row sets selectedDestination,
 * and the matching on*Click method calls searchRoute, which sends an asynchronous AMap query. The
 * matching on*RouteSearched callback then draws the route or fills the bus list. The location
 * callbacks keep origin up to date, so a search fails with a toast until a fix has arrived.
 * Location permission is requested in initView, and the route searcher is built only once that
 * permission is held.
 */
package com.zalveno.shlyy.map.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.map.adapter.BusRouteAdapter;
import com.zalveno.shlyy.map.util.RouteFormatter;
import com.zalveno.shlyy.map.util.ToastHelper;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.base.activity.BaseTxActivity;
import com.soltebex.txutils.util.NetworkUtils;
import com.soltebex.txutils.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MapActivity extends BaseTxActivity implements View.OnClickListener, AMapLocationListener, LocationSource,
        RouteSearch.OnRouteSearchListener, OnItemClickListener, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Alpha 180 of 255 makes the accuracy-circle border mostly opaque; it is applied in
     * setLocationStyle.
     */
    private static final int strokeColor = Color.argb(180, 3, 145, 255);// 边框颜色
    /**
     * Alpha 10 of 255 leaves the accuracy-circle fill almost transparent.
     */
    private static final int fillColor = Color.argb(10, 0, 0, 180);// 填充颜色

    /**
     * City passed to every bus route query built in the busMode branch of searchRoute.
     */
    private String city = "苏州";

    private MapView mapView;
    private AMap aMap;
    private OnLocationChangedListener locationListener;
    private LinearLayout busResultLayout;
    private ListView busResultList;

    private RelativeLayout bottomLayout;
    private TextView detailText;
    private TextView firstLine;
    private TextView secondLine;
    /**
     * origin is set only by onLocationChanged and stays null until a successful fix; destination
     * is set from selectedDestination inside searchRoute.
     */
    private LatLonPoint origin, destination;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private ImageView backButton;
    private ImageView busButton;
    private ImageView carButton;
    private ImageView stepButton;

    /**
     * These values tag the route type in selectedMode and in searchRoute's routeType; selectedMode
     * 0 means no mode has been picked yet.
     */
    private final int busMode = 1;
    private final int carMode = 2;
    private final int stepMode = 3;
    private final int rideMode = 4;

    /**
     * Each point is built as latitude first, then longitude; selectedDestination values 1, 2 and 3
     * select these three points in that order.
     */
    private LatLonPoint headquarters = new LatLonPoint(31.301434, 120.621682);
    private LatLonPoint eastBranch = new LatLonPoint(31.318136, 120.626349);
    private LatLonPoint northBranch = new LatLonPoint(31.321733, 120.602992);

    private RouteSearch routeSearch;
    private BusRouteResult busRouteResult;
    private String[] hospitalNames;
    private int selectedMode = 0;
    /**
     * 0 means no hospital chosen; onItemClick maps chooser rows 0, 1 and 2 to 1, 2 and 3.
     */
    private int selectedDestination = 0;

    private boolean networkAvailable = true;
    private ProgressDialog progressDialog;


    @Override
    public void initView() {
        // The order of these names must match the row-to-destination mapping in onItemClick,
        // because the chooser lists them in array order.
        hospitalNames = getResources().getStringArray(R.array.map_hospitalname);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        busButton = (ImageView) findViewById(R.id.map_bus);
        busButton.setOnClickListener(this);
        carButton = (ImageView) findViewById(R.id.map_car);
        carButton.setOnClickListener(this);
        stepButton = (ImageView) findViewById(R.id.map_step);
        stepButton.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.mapView);

        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        busResultLayout = (LinearLayout) findViewById(R.id.bus_result);
        firstLine = (TextView) findViewById(R.id.firstline);
        secondLine = (TextView) findViewById(R.id.secondline);
        detailText = (TextView) findViewById(R.id.tv_detail);
        busResultList = (ListView) findViewById(R.id.bus_result_list);

        // The map is fetched here, not just in initData, because addHospitalMarkers below needs
        // aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        addHospitalMarkers();

        // Without the coarse-location permission, routeSearch stays null until
        // onPermissionsGranted or onActivityResult calls initMapAndRoute; 140 is the request code
        // EasyPermissions reports back.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initMapAndRoute();
        } else {
            EasyPermissions.requestPermissions(this, "医院导航，请允许访问定位权限!", 140,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    private void initMapAndRoute() {
        initRouteSearch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);

    }

    /**
     * The location source is set before the my-location layer is enabled, so that the map uses
     * this activity's activate and deactivate to start and stop location updates.
     */
    @Override
    public void initData() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setLocationSource(this);// 设置定位监听
        // The built-in locate button is hidden; only the styled location dot from setLocationStyle
        // is shown.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        setLocationStyle();
    }

    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        myLocationStyle.strokeColor(strokeColor);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(fillColor);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Adds the three hospital markers with their icons centred on the point (anchor 0.5, 0.5) in
     * hue 0, then centres the camera on headquarters at zoom level 14. Every route callback calls
     * aMap.clear(), which removes these markers too; in this activity only dismissBusResult adds
     * them back afterwards.
     */
    private void addHospitalMarkers() {
        aMap.addMarker(
                new MarkerOptions()
                        .position(RouteFormatter.toLatLng(eastBranch))
                        .title("苏州市立医院东区")
                        .anchor(0.5f, 0.5f)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.defaultMarker((float) 0))).showInfoWindow();
        aMap.addMarker(
                new MarkerOptions()
                        .position(RouteFormatter.toLatLng(northBranch))
                        .title("苏州市立医院北区")
                        .anchor(0.5f, 0.5f)
                        .draggable(false)
                        .period(10)
                        .icon(BitmapDescriptorFactory.defaultMarker((float) 0))).showInfoWindow();
        aMap.addMarker(
                new MarkerOptions()
                        .position(RouteFormatter.toLatLng(headquarters))
                        .title("苏州市立医院本部")
                        .anchor(0.5f, 0.5f)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.defaultMarker((float) 0))).showInfoWindow();

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(RouteFormatter.toLatLng(headquarters), 14));
    }

    private void initRouteSearch() {
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * The bus, car and walk buttons only record the mode and open the chooser; the search itself
     * starts from onItemClick. Back first closes an open bus list and finishes the activity only
     * when no list was showing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_bus:
                selectedMode = busMode;
                showHospitalChooser();
                break;
            case R.id.map_car:
                selectedMode = carMode;
                showHospitalChooser();
                break;
            case R.id.map_step:
                selectedMode = stepMode;
                showHospitalChooser();
                break;
            case R.id.back:
                if (dismissBusResult()) {
                    return;
                }
                finish();
                break;
        }
    }

    /**
     * This activity is passed as the item listener, so the chosen row, or a negative position,
     * comes back to onItemClick.
     */
    private void showHospitalChooser() {
        new AlertView("选择医院", null, "取消",
                null,
                hospitalNames,
                this,
                AlertView.Style.ActionSheet,
                this).setCancelable(true).show();
    }

    /**
     * 开始搜索路径规划方案
     */
    public void onBusClick() {
        searchRoute(busMode, RouteSearch.BusDefault);
        if (origin == null || !NetworkUtils.isNetworkConnected(TxCore.getInstance().getContext())) {
            return;
        }
        carButton.setImageResource(R.mipmap.map_car_nocheck);
        busButton.setImageResource(R.mipmap.map_bus_check);
        stepButton.setImageResource(R.mipmap.map_step_nocheck);
        // These view changes run only when searchRoute went on to send a query.
        mapView.setVisibility(View.GONE);
        busResultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike onBusClick, the button icons and map visibility change even when searchRoute returned
     * early for lack of network or location.
     */
    public void onCarClick() {
        searchRoute(carMode, RouteSearch.DrivingDefault);
        carButton.setImageResource(R.mipmap.map_car_check);
        busButton.setImageResource(R.mipmap.map_bus_nocheck);
        stepButton.setImageResource(R.mipmap.map_step_nocheck);
        mapView.setVisibility(View.VISIBLE);
        busResultLayout.setVisibility(View.GONE);
    }

    public void onStepClick() {
        searchRoute(stepMode, RouteSearch.WalkDefault);
        carButton.setImageResource(R.mipmap.map_car_nocheck);
        busButton.setImageResource(R.mipmap.map_bus_nocheck);
        stepButton.setImageResource(R.mipmap.map_step_check);
        mapView.setVisibility(View.VISIBLE);
        busResultLayout.setVisibility(View.GONE);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRoute(int routeType, int mode) {
        if (!NetworkUtils.isNetworkConnected(TxCore.getInstance().getContext())) {
            ToastUtils.showToast("请检查网络连接");
            networkAvailable = false;
            return;
        }
        if (origin == null) {
            ToastUtils.showToastInContext(this, "定位失败!");
            return;
        }

        // A selectedDestination outside 1 to 3 leaves destination unchanged from the last search.
        if (selectedDestination == 1) {
            destination = headquarters;
        } else if (selectedDestination == 2) {
            destination = eastBranch;
        } else if (selectedDestination == 3) {
            destination = northBranch;
        }

        // The spinner is shown only after both guards pass, so every query sent is followed by a
        // callback that calls hideProgress.
        showProgress();

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                origin, destination);
        if (routeType == busMode) {// 公交路径规划
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, city, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        } else if (routeType == carMode) {// 驾车路径规划
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null,
                    null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        } else if (routeType == stepMode) {// 步行路径规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
        } else if (routeType == rideMode) {// 跨城公交路径规划
            RouteSearch.FromAndTo fromAndTo1 = new RouteSearch.FromAndTo(
                    origin, destination);
            RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo1, mode, "呼和浩特市", 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
            query.setCityd("农安县");
            routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
        }
    }

    /**
     * Reuses one dialog instance across searches; because it is cancelable, the user can dismiss
     * it before the result arrives.
     */
    private void showProgress() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Bus results go to the list view, not the map: the bottom panel is hidden and the adapter
     * gets the whole result, so every returned path is listed. Code 1201 is treated the same as an
     * empty result; any other failure code goes to showAMapError.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        hideProgress();
        bottomLayout.setVisibility(View.GONE);
        aMap.clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    busRouteResult = result;
                    BusRouteAdapter adapter = new BusRouteAdapter(this, busRouteResult);
                    busResultList.setAdapter(adapter);
                } else {
                    ToastHelper.showResource(this, R.string.no_result);
                }
            } else {
                ToastHelper.showResource(this, R.string.no_result);
            }
        } else if (rCode == 1201) {
            ToastHelper.showResource(this, R.string.no_result);
        } else {
            ToastHelper.showAMapError(getApplicationContext(), rCode);
        }
    }

    /**
     * Only the first returned path is drawn. The overlay adds its lines and markers to the cleared
     * map and zooms to fit them. The summary line then shows duration and distance, and the second
     * line the taxi fare.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        hideProgress();
        aMap.clear();
        bottomLayout.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.GONE);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            this, aMap, drivePath, result.getStartPos(),
                            result.getTargetPos());
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Casting truncates: a distance of 1234.7 becomes 1234 and a fare of 23.8
                    // becomes 23 before formatting.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String show = RouteFormatter.formatDuration(dur) + "(" + RouteFormatter.formatDistance(dis) + ")";
                    firstLine.setText(show);
                    int taxiCost = (int) result.getTaxiCost();
                    secondLine.setText("打车约" + taxiCost + "元");
                } else {
                    ToastHelper.showResource(this, R.string.no_result);
                }
            } else {
                ToastHelper.showResource(this, R.string.no_result);
            }
        } else {
            ToastHelper.showAMapError(getApplicationContext(), rCode);
        }
    }

    /**
     * Same flow as the driving callback, but duration and distance go on separate lines and no
     * fare is shown.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        hideProgress();
        aMap.clear();
        bottomLayout.setVisibility(View.VISIBLE);
        detailText.setVisibility(View.GONE);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath, result.getStartPos(),
                            result.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    firstLine.setText(RouteFormatter.formatDuration(dur));
                    secondLine.setText(RouteFormatter.formatDistance(dis));
                } else {
                    ToastHelper.showResource(this, R.string.no_result);
                }
            } else {
                ToastHelper.showResource(this, R.string.no_result);
            }
        } else {
            ToastHelper.showAMapError(getApplicationContext(), rCode);
        }
    }

    /**
     * locationClient is null before activate and after deactivate, so these lifecycle hooks then
     * leave location alone; otherwise updates pause while the activity is in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Releases the client and nulls it, so any later lifecycle call finds it null and skips it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Fixes are used only while the map holds an active listener, between activate and deactivate.
     * A result with error code 0 updates origin and moves the location dot; any other code is only
     * logged, so origin keeps its last good value.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                origin = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                locationListener.onLocationChanged(amapLocation);
            } else {
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The map calls this with the listener that moves the location dot. The client is created once
     * and reused, and it requests high-accuracy mode.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * Nulls the client so that a later activate builds a fresh one.
     */
    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * A negative position returns without a search. Rows 0 to 2 set the destination; a larger row
     * keeps the previous destination but still starts a search in the stored mode.
     */
    @Override
    public void onItemClick(Object o, int position) {
        if (position < 0) {
            return;
        }
        if (position == 0) {
            selectedDestination = 1;
        } else if (position == 1) {
            selectedDestination = 2;
        } else if (position == 2) {
            selectedDestination = 3;
        }
        if (selectedMode == busMode) {
            onBusClick();
        } else if (selectedMode == carMode) {
            onCarClick();
        } else if (selectedMode == stepMode) {
            onStepClick();
        }
    }

    /**
     * Any key, not just back, is consumed while the bus list is open; the first press only closes
     * the list.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (dismissBusResult()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 1 is busMode. The method restores the map view and re-adds the hospital markers that the bus
     * callback's aMap.clear() removed. It returns true when it changed the screen, so callers stop
     * there.
     */
    public boolean dismissBusResult() {
        if (selectedMode == 1 && busResultLayout.getVisibility() == View.VISIBLE) {
            busResultLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            addHospitalMarkers();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 122 matches the code passed in the settings dialog chain in onPermissionsDenied, so this runs on return
        // from that screen.
        if (requestCode == 122 && EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initMapAndRoute();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Builds route search once this callback fires; the markers were already added in initView.
        initMapAndRoute();
    }

    /**
     * Always shows a toast. Only when a permission is permanently denied does it open the
     * app-settings dialog with request code 122, so the return from settings is handled in
     * onActivityResult.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        ToastHelper.showText(this, "权限不足，导航失败!");
        if (pub.devrel.easypermissions.EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_note))
                    .setRationale(getString(R.string.permission_notecontent))
                    .setPositiveButton(getString(R.string.permission_setting))
                    .setNegativeButton(getString(R.string.cancel))
                    .setRequestCode(122)
                    .build().show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
