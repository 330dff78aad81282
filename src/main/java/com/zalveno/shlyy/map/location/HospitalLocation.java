/*
 * Places a draggable marker titled with a clinic name on an AMap map and starts an asynchronous
 * reverse-geocode of a fixed coordinate taken from Constant.LATLONPOINT, searching within 200 of
 * it. The class is its own geocode listener, so the result arrives in onRegeocodeSearched; only on
 * code 0 with a formatted address does it move the camera and marker to the point and open the
 * info window.
 */
package com.zalveno.shlyy.map.location;

import android.app.Activity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.map.util.RouteFormatter;

public class HospitalLocation implements GeocodeSearch.OnGeocodeSearchListener {

	private AMap aMap;
	private GeocodeSearch geocoderSearch;
	private Marker target;
	
	private LatLonPoint latLonPoint=new LatLonPoint(Constant.LATLONPOINT[0],Constant.LATLONPOINT[1]);

	public HospitalLocation(Activity ac,MapView mapView){
		aMap=mapView.getMap();
		geocoderSearch = new GeocodeSearch(ac);
		geocoderSearch.setOnGeocodeSearchListener(this);
		// The marker is created without a position and is only placed at the coordinate once
		// reverse-geocoding succeeds.
		target = this.aMap.addMarker(new MarkerOptions()
		.anchor(0.5f, 0.5f)
		.icon(BitmapDescriptorFactory.defaultMarker(0.0f))
		.title("示范诊所")
		.draggable(true));
		
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
				"autonavi");
		geocoderSearch.getFromLocationAsyn(query);
	}
	
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null
					&& result.getRegeocodeAddress().getFormatAddress() != null) {
				// Zoom level 15 centres on the point; the camera update and marker position both
				// come from the same converted LatLng.
				aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						RouteFormatter.toLatLng(latLonPoint), 15));
				target.setPosition(RouteFormatter.toLatLng(latLonPoint));
				target.showInfoWindow();
			}
		}
	}

	public LatLonPoint getLatLonPoint() {
		return latLonPoint;
	}

}
