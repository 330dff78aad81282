/*
 * Searches for places around a chosen hospital campus on AroundMerchantsActivity's map. Picking a
 * category button and then a campus in the dialog starts the search. Results appear as markers,
 * and placeMarkers keeps only markers that carry an attached object. The first test expects three
 * pharmacies, nearest first, and a detail panel for a tapped marker. The second expects the
 * no-result toast.
 */
package com.zalveno.shlyy.map.activity;

import static com.zalveno.shlyy.MapToolViews.tapInDialog;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AroundMerchantsTest extends AppTest {

    /**
     * Markers without an attached object are skipped, so only result markers are counted.
     */
    private static List<Marker> placeMarkers(AMap map) {
        List<Marker> places = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getObject() != null) {
                places.add(marker);
            }
        }
        return places;
    }

    @Test
    public void pharmaciesAroundTheHospitalAreMarkedNearestFirst() {
        AroundMerchantsActivity activity = Robolectric.buildActivity(AroundMerchantsActivity.class).setup().get();
        AMap map = ((MapView) activity.findViewById(R.id.mapView)).getMap();

        activity.findViewById(R.id.around_pharmacy).performClick();
        tapInDialog("本院");
        // Results arrive after the search completes, so the test waits until at least one result
        // marker exists.
        waitUntil("places", () -> !placeMarkers(map).isEmpty());

        List<Marker> places = placeMarkers(map);
        assertEquals(3, places.size());
        Marker nearest = places.get(0);
        assertEquals("同心大药房(示范路店)", nearest.getTitle());
        // onMarkerClick is called directly and must show poi_detail filled with that marker's
        // address.
        activity.onMarkerClick(nearest);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.poi_detail).getVisibility());
        assertEquals("示范路102号", ((TextView) activity.findViewById(R.id.poi_address)).getText().toString());
    }

    @Test
    public void noGasStationWithinReachShowsNoResult() {
        AroundMerchantsActivity activity = Robolectric.buildActivity(AroundMerchantsActivity.class).setup().get();

        activity.findViewById(R.id.around_gasstation).performClick();
        tapInDialog("北院区");
        // The toast text is compared with the no_result string resource, not a literal.
        waitUntil("no result", () -> activity.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));
    }
}
