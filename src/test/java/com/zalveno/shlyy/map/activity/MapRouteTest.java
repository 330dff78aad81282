/*
 * Checks MapActivity's route search end to end under Robolectric. Each test starts from a freshly
 * built activity with coarse location granted, may feed a location fix through onLocationChanged,
 * then presses a travel-mode button and picks "本院" in the destination dialog. Bus plans are read
 * from the result list, and the chosen plan's intent is built into BusRouteDetailActivity. Drive
 * and walk answers are read from the two text lines, and failures from the latest toast. Without a
 * fix fed first, the search ends in the location-failure toast, so the order of locatedAt and
 * routeToHeadquarters matters.
 */
package com.zalveno.shlyy.map.activity;

import static com.zalveno.shlyy.MapToolViews.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MapRouteTest extends AppTest {

    private MapActivity activity;

    @Before
    public void openMapWithAFix() {
        // The permission is granted before the activity is built, so it is already in place when
        // MapActivity's setup runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        activity = Robolectric.buildActivity(MapActivity.class).setup().get();
    }

    /** The location SDK reports a fix; the map has made the activity its location source. */
    private void locatedAt(double latitude, double longitude) {
        // Only latitude and longitude are set on the fix, under the "gps" provider name; every
        // other field keeps its default.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The activity's listener is called directly, so the fix is applied synchronously before
        // the next routing step.
        activity.onLocationChanged(fix);
    }

    /**
     * The dialog tap comes after the mode click, because that click is what leads to the
     * destination choice.
     */
    private void routeToHeadquarters(int modeButton) {
        activity.findViewById(modeButton).performClick();
        tapInDialog("本院");
    }

    /**
     * The view found by this id must be a TextView, or the cast throws.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void busPlansToTheHospitalOpenTheirSteps() {
        locatedAt(31.3170, 120.6200);
        routeToHeadquarters(R.id.map_bus);
        ListView plans = activity.findViewById(R.id.bus_result_list);
        // The list gets an adapter only once the bus search has answered, so a null adapter means
        // the answer is still pending.
        waitUntil("bus plans", () -> plans.getAdapter() != null);

        ListAdapter adapter = plans.getAdapter();
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, plans);
        assertEquals("1路", ((TextView) first.findViewById(R.id.bus_path_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bus_result).getVisibility());

        // Robolectric only records the start, so the recorded intent is taken from the shadow and
        // built into the detail activity by hand.
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        BusRouteDetailActivity steps = Robolectric.buildActivity(BusRouteDetailActivity.class, detail).setup().get();
        ListView segments = steps.findViewById(R.id.bus_segment_list);
        // The plan has three segments; the middle one (index 1) is the ride, showing boarding
        // stop, alighting stop and stop count.
        assertEquals(3, segments.getAdapter().getCount());
        View ride = segments.getAdapter().getView(1, null, segments);
        assertEquals("平门 上车 → 示范路 下车（2站）", ((TextView) ride.findViewById(R.id.bus_step_detail)).getText().toString());
        assertEquals("1路", ((TextView) steps.findViewById(R.id.firstline)).getText().toString());
    }

    @Test
    public void driveAndWalkShowTimeDistanceAndFare() {
        locatedAt(31.3170, 120.6200);
        routeToHeadquarters(R.id.map_car);
        waitUntil("drive", () -> text(R.id.secondline).length() > 0);
        assertEquals("3分钟(1.9公里)", text(R.id.firstline));
        assertEquals("打车约10元", text(R.id.secondline));

        routeToHeadquarters(R.id.map_step);
        // The walk answer overwrites the taxi-fare line, so waiting until it no longer starts with
        // "打车" avoids reading the stale drive text.
        waitUntil("walk", () -> !text(R.id.secondline).startsWith("打车"));
        // Over the same 1.9 km that the drive covers in 3 minutes, walking gives 26 minutes and no
        // fare line.
        assertEquals("26分钟", text(R.id.firstline));
        assertEquals("1.9公里", text(R.id.secondline));
    }

    @Test
    public void failedSearchesShowTheAppsMessages() {
        // No fix has been given yet, so the location-failure toast appears at once and needs no
        // wait.
        routeToHeadquarters(R.id.map_bus);
        assertEquals("定位失败!", ShadowToast.getTextOfLatestToast());

        // No bus plan exists from this start point; the toast is compared with the app's own
        // no_result string.
        locatedAt(31.3200, 120.7100);
        routeToHeadquarters(R.id.map_bus);
        waitUntil("no result", () -> activity.getString(R.string.no_result).equals(ShadowToast.getTextOfLatestToast()));

        // This start point lies outside mainland China, and the SDK's error text reaches the toast
        // unchanged.
        locatedAt(35.6812, 139.7671);
        routeToHeadquarters(R.id.map_car);
        waitUntil("AMap error 3000", () -> "规划点（包括起点、终点、途经点）不在中国陆地范围内".equals(ShadowToast.getTextOfLatestToast()));
    }
}
