/*
 * Shows a map around three hospital sites and searches for nearby places of one chosen kind. A
 * category button stores the kind and opens an action sheet of hospital names. Picking a row sets
 * the district, and searchPoi turns that into a 5000-metre circle around the matching site and
 * starts an asynchronous keyword search. onPoiSearched clears the map, draws the results through
 * PoiMarkerOverlay with numbered icons, and re-adds only the chosen site's marker. Tapping a
 * result marker gives it the pressed icon and fills the detail panel; selectedMarker remembers it
 * so resetSelectedMarker can put its numbered icon back.
 */
package com.zalveno.shlyy.map.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.map.util.RouteFormatter;
import com.zalveno.shlyy.map.util.ToastHelper;
import com.soltebex.txutils.TxCore;
import com.soltebex.txutils.util.NetworkUtils;
import com.soltebex.txutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AroundMerchantsActivity extends CancelNetWorkActivity implements AMap.InfoWindowAdapter
        , AMap.OnMapClickListener, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, OnItemClickListener {
    @BindView(R.id.mapView)
    MapView mapview;
    @BindView(R.id.poi_detail)
    LinearLayout mPoiDetail;
    @BindView(R.id.poi_name)
    TextView mPoiName;
    @BindView(R.id.poi_address)
    TextView mPoiAddress;

    private AMap aMap;
    /**
     * Results of the latest accepted search; the same list is handed to the overlay that draws
     * them.
     */
    private ArrayList<PoiItem> pois;
    private PoiSearch poiSearch;
    private PoiSearch.Query query;// Poi查询条件类
    private PoiResult poiResult; // poi返回的结果
    private int pageNum = 0;// 第一页，poi搜索是从0开始,其实是从第一页开始的
    /**
     * Passed as the search region of every query, together with the circular bound set in
     * searchPoi.
     */
    private String city = "苏州";

    //苏州本部位置坐标.
    private LatLonPoint headquarters = new LatLonPoint(31.301434, 120.621682);
    //苏州东部院区位置坐标
    private LatLonPoint eastBranch = new LatLonPoint(31.318136, 120.626349);
    //苏州北部院区位置坐标
    private LatLonPoint northBranch = new LatLonPoint(31.321733, 120.602992);

    /**
     * Chosen from selectedDistrict in searchPoi; while it is still null no search is started.
     */
    private LatLonPoint searchCenter;
    /**
     * Category codes kept in selectedCategory; onItemClick compares against the literals 1 to 4,
     * so those literals must keep matching these values.
     */
    private final int kindPart = 1;
    private final int kindPharmacy = 2;
    private final int kindBank = 3;
    private final int kindGasStation = 4;

    /**
     * Zero means no button pressed or no site picked yet; districts 1, 2 and 3 stand for
     * headquarters, eastBranch and northBranch in both searchPoi and onPoiSearched.
     */
    private int selectedCategory = 0;
    private int selectedDistrict = 0;

    //用于标注点上的序号显示，比如1,2,3...
    private int[] markerIcons = {
            R.mipmap.poi_marker_1,
            R.mipmap.poi_marker_2,
            R.mipmap.poi_marker_3,
            R.mipmap.poi_marker_4,
            R.mipmap.poi_marker_5,
            R.mipmap.poi_marker_6,
            R.mipmap.poi_marker_7,
            R.mipmap.poi_marker_8,
            R.mipmap.poi_marker_9,
            R.mipmap.poi_marker_10
    };

    private Marker pressedMarker;// 点击的点
    /**
     * Markers of the latest result set; it is replaced on each non-empty result and is used to map
     * a tapped marker back to its list position.
     */
    private PoiMarkerOverlay overlay;

    /**
     * Rows of the site picker; their order must match the 0, 1, 2 to district 1, 2, 3 mapping in
     * onItemClick.
     */
    private String[] hospitalNames;

    @Override
    protected String getTitleText() {
        return getString(R.string.map_around_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs the activity lifecycle forwarded to it; onResume, onPause and
        // onDestroy below forward the rest.
        mapview.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        hospitalNames = this.getResources().getStringArray(R.array.map_hospitalname);

        // The null guard attaches the listeners and info-window adapter only once, even if
        // initView runs again.
        if (aMap == null) {
            aMap = mapview.getMap();
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
        }
        addBranchMarkers();
    }

    @Override
    public void initData() {


    }

    /**
     * Puts all three sites on the map with hue-0 default markers, opens each info window, then
     * animates the camera to headquarters at zoom level 14.
     */
    private void addBranchMarkers() {
        aMap.addMarker(new MarkerOptions().position(RouteFormatter.toLatLng(eastBranch))
                .title("示例诊疗中心东区")
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(BitmapDescriptorFactory.defaultMarker(0.0f))).showInfoWindow();

        aMap.addMarker(new MarkerOptions().position(RouteFormatter.toLatLng(northBranch))
                .title("示例诊疗中心北区")
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .period(10)
                .icon(BitmapDescriptorFactory.defaultMarker(0.0f))).showInfoWindow();

        aMap.addMarker(new MarkerOptions().position(RouteFormatter.toLatLng(headquarters))
                .title("示例诊疗中心本部")
                .anchor(0.5f, 0.5f)
                .draggable(false)
                .icon(BitmapDescriptorFactory.defaultMarker(0.0f))).showInfoWindow();

        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(RouteFormatter.toLatLng(headquarters), 14));
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods leaves the map's default info window in use.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on empty map hides the detail panel and returns any highlighted result to its
        // normal icon.
        setDetailVisible(false);
        if (selectedMarker != null) resetSelectedMarker();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers made by PoiMarkerOverlay carry a PoiItem object; the hospital markers carry
        // none, so tapping one takes the else branch and hides the panel.
        if (marker.getObject() != null) {
            setDetailVisible(true);
            try {
                PoiItem poiItem = (PoiItem) marker.getObject();
                // An earlier highlighted marker is restored first, so at most one result shows the
                // pressed icon.
                if (selectedMarker == null) {
                    selectedMarker = marker;
                } else {
                    resetSelectedMarker();
                    selectedMarker = marker;
                }
                pressedMarker = marker;

                //设置所点击的marker的选中样式
                pressedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(getResources(), R.mipmap.poi_marker_pressed)));

                showPoiInfo(poiItem);
            } catch (Exception e) {
            }
        } else {
            setDetailVisible(false);
            if (selectedMarker != null) resetSelectedMarker();
        }

        // Returning true consumes the click, so the map does not apply its default marker-click
        // behaviour.
        return true;
    }

    private void showPoiInfo(PoiItem item) {
        mPoiName.setText(item.getTitle());
        String address = item.getSnippet();
        mPoiAddress.setText(address);
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the code treated as success; any other code is reported either as a missing
        // connection or as a failed search.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Only a result for the current query object is used, so a late answer to an
                // earlier search cannot replace newer markers.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;

                    pois = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (pois != null && pois.size() > 0) {
                        setDetailVisible(false);
                        if (selectedMarker != null) resetSelectedMarker();

                        // aMap.clear() also wipes the hospital markers added by addBranchMarkers,
                        // which is why the chosen site is re-added below.
                        if (overlay != null)
                            overlay.removeFromMap();

                        aMap.clear();
                        overlay = new PoiMarkerOverlay(aMap, pois);
                        overlay.addToMap();
                        // Moves the camera so that every result fits on screen.
                        overlay.zoomToSpan();

                        // Only the site that the search was centred on is drawn again, with hue
                        // 180 rather than the hue 0 used at start-up.
                        if(selectedDistrict == 1){
                            aMap.addMarker(new MarkerOptions().position(RouteFormatter.toLatLng(headquarters))
                                    .title("示例诊疗中心本部")
                                    .anchor(0.5f, 0.5f)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory.defaultMarker(180.0f)));
                        }else if(selectedDistrict == 2){
                            aMap.addMarker(new MarkerOptions().position(RouteFormatter.toLatLng(eastBranch))
                                    .title("示例诊疗中心东区")
                                    .anchor(0.5f, 0.5f)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory.defaultMarker(180.0f)));
                        }else if(selectedDistrict == 3 ){
                            aMap.addMarker(new MarkerOptions().position(RouteFormatter.toLatLng(northBranch))
                                    .title("示例诊疗中心北区")
                                    .anchor(0.5f, 0.5f)
                                    .draggable(false)
                                    .icon(BitmapDescriptorFactory.defaultMarker(180.0f)));
                        }
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        ToastHelper.showResource(this, R.string.no_result);
                    } else {
                        ToastHelper.showResource(this, R.string.no_result);
                    }
                }
            } else {
                ToastHelper.showResource(this, R.string.no_result);
            }
        } else if (!NetworkUtils.isConnected(TxCore.getInstance().getContext())) {
            ToastUtils.showToast("请检查网络连接");
        } else {
            ToastHelper.showText(this, "搜索失败!");
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    /**
     * Each button only records a category and opens the site picker; the search itself starts in
     * onItemClick.
     */
    @OnClick(value = {R.id.around_bank, R.id.around_gasstation, R.id.around_part, R.id.around_pharmacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.around_part:
                selectedCategory = kindPart;
                showCategoryDialog();
                break;
            case R.id.around_pharmacy:
                selectedCategory = kindPharmacy;
                showCategoryDialog();
                break;
            case R.id.around_bank:
                selectedCategory = kindBank;
                showCategoryDialog();
                break;
            case R.id.around_gasstation:
                selectedCategory = kindGasStation;
                showCategoryDialog();
                break;
        }
    }

    private void showCategoryDialog() {
        // The activity is the item listener, so the chosen row arrives in onItemClick.
        new AlertView("选择医院", null, "取消", null,
                hospitalNames,
                this, AlertView.Style.ActionSheet, this).setCancelable(true).show();
    }

    /**
     * Every call starts again from page 0 with up to 20 items per page, and only the first page is
     * requested.
     */
    protected void searchPoi(String content) {

        pageNum = 0;
        query = new PoiSearch.Query(content, "", city);// 第一个参数表示查询关键字，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查询页码

        // A district outside 1 to 3 leaves searchCenter at its previous value.
        if (selectedDistrict == 1)
            searchCenter = headquarters;
        else if (selectedDistrict == 2)
            searchCenter = eastBranch;
        else if (selectedDistrict == 3)
            searchCenter = northBranch;

        if (searchCenter != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The true flag asks for results ordered by distance from the centre.
            poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 5000,
                    true));// 设置搜索区域为以中心点为圆心，其周围5000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 把选中的Marker设置为普通状态.
     */
    private void resetSelectedMarker() {
        // The marker's position in the overlay picks its icon back, e.g. the third result has
        // index 2 and gets poi_marker_3; index 10 and above share marker_other_highlight.
        int index = overlay.indexOfMarker(selectedMarker);
        if (index < 10) {
            selectedMarker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            markerIcons[index])));
        } else {
            selectedMarker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.marker_other_highlight)));
        }
        // Cleared so that later taps know nothing is highlighted.
        selectedMarker = null;
    }

    /**
     * Shared by onMapClick, onMarkerClick and onPoiSearched to track the one result marker that
     * shows the pressed icon.
     */
    private Marker selectedMarker;

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
        // The detail panel starts hidden on each resume.
        setDetailVisible(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapview != null)
            mapview.onDestroy();

    }

    private void setDetailVisible(boolean visible) {
        if (visible) {
            mPoiDetail.setVisibility(View.VISIBLE);
        } else {
            mPoiDetail.setVisibility(View.GONE);
        }
    }

    /**
     * 需要展示到地图上的PoiOverlay类. 绘制PoiOverlay所需要的PoiItem列表.
     */
    private class PoiMarkerOverlay {
        private AMap map;
        private List<PoiItem> pois;
        /**
         * Filled in the same order as pois, so a marker's index here equals the index of its
         * PoiItem.
         */
        private ArrayList<Marker> markers = new ArrayList<Marker>();

        public PoiMarkerOverlay(AMap map, List<PoiItem> pois) {
            this.map = map;
            this.pois = pois;
        }

        /**
         * 把所有的Marker添加到地图上，并缓存到markers里面.
         */
        public void addToMap() {
            // Each marker stores its PoiItem as its object, which onMarkerClick reads back to fill
            // the panel.
            for (int i = 0; i < pois.size(); i++) {
                Marker marker = map.addMarker(createMarkerOptions(i));
                marker.setObject(pois.get(i));
                markers.add(marker);
            }
        }

        /**
         * 把所有的Marker忽略掉不显示.
         */
        public void removeFromMap() {
            // Takes every cached marker off the map.
            for (Marker marker : markers) {
                marker.remove();
            }
        }

        /**
         * 移动地图到可以显示全部Marker的最佳位置.
         */
        public void zoomToSpan() {
            // Returns early for an empty or null list, since a bounds builder with no points has
            // nothing to fit.
            if (!(pois != null && pois.size() > 0)) {
                return;
            }
            if (map == null) {
                return;
            }
            LatLngBounds bounds = computeBounds();
            // The bounds cover every result, with 20 pixels of padding.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        }

        private LatLngBounds computeBounds() {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (int i = 0; i < pois.size(); i++) {
                builder.include(new LatLng(pois.get(i).getLatLonPoint()
                        .getLatitude(), pois.get(i).getLatLonPoint()
                        .getLongitude()));
            }
            return builder.build();
        }

        private MarkerOptions createMarkerOptions(int index) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(pois.get(index).getLatLonPoint()
                    .getLatitude(), pois.get(index).getLatLonPoint()
                    .getLongitude()));
            markerOptions.title(getTitleAt(index)).snippet(getSnippetAt(index));
            markerOptions.icon(getIconAt(index));
            return markerOptions;
        }

        protected BitmapDescriptor getIconAt(int i) {
            // The first ten results get numbered icons (index 0 is poi_marker_1); the eleventh
            // result onward share one icon.
            if (i < 10) {
                return BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(AroundMerchantsActivity.this.getResources(),
                                markerIcons[i]));
            } else {
                return BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(AroundMerchantsActivity.this.getResources(),
                                R.mipmap.marker_other_highlight));
            }
        }

        protected String getTitleAt(int i) {
            return pois.get(i).getTitle();
        }

        protected String getSnippetAt(int i) {
            return pois.get(i).getSnippet();
        }

        /**
         * 从marker中得到poi在list的位置.
         *
         * @param marker 一个标记的对象.
         * @return 返回该marker对应的poi在list的位置.
         */
        public int indexOfMarker(Marker marker) {
            // Compares with equals in list order and gives -1 when the marker is not one of this
            // overlay's markers.
            for (int i = 0; i < markers.size(); i++) {
                if (markers.get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public void onItemClick(Object o, int position) {

        // A negative position starts no search and leaves the district unchanged.
        if (position < 0) return;


        // Rows 0 to 2 map to districts 1 to 3; any other position keeps the district picked
        // before.
        if (position == 0) {
            selectedDistrict = 1;
        } else if (position == 1) {
            selectedDistrict = 2;
        } else if (position == 2) {
            selectedDistrict = 3;
        }
        // The stored category picks the search keyword; with category 0 nothing is searched.
        if (selectedCategory == 1)
            searchPoi("停车场");
        else if (selectedCategory == 2)
            searchPoi("药店");
        else if (selectedCategory == 3)
            searchPoi("银行");
        else if (selectedCategory == 4)
            searchPoi("加油站");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_around_merchants_activiy;
    }
}
