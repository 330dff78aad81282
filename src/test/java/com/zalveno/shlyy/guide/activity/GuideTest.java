/*
 * Tests the hospital guide. GuideActivity is opened with the same intent factory the tab screen
 * uses, and its floor map button opens HospitalGuideActivity. Taps on that picture at percentage
 * coordinates open IndoorListActivity for the tapped building, or nothing when the point is
 * outside any building, and a floor row then opens FloorActivity. openBuildings stores the
 * buildings activity in a field, so tap works only after it has run.
 */
package com.zalveno.shlyy.guide.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GuideTest extends AppTest {

    /**
     * Set by openBuildings, and read by tap to reach the private attacher.
     */
    private HospitalGuideActivity buildings;

    /** Opens the guide as ToolFragment does, then the buildings map with its floor map button. */
    private HospitalGuideActivity openBuildings() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, OlderSession.intent(
                RuntimeEnvironment.getApplication(), GuideActivity.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
        // One header row plus three guide rows.
        assertEquals(1 + 3, guide.<ListView>findViewById(R.id.customlistview).getAdapter().getCount());
        guide.findViewById(R.id.floor_map).performClick();
        buildings = Robolectric.buildActivity(HospitalGuideActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        return buildings;
    }

    /** A tap on the map at x%, y% of the picture, as PhotoViewAttacher reports it. */
    private Intent tap(float x, float y) {
        // Fetches the activity's private attacher by reflection and calls its tap listener
        // directly, with coordinates as fractions of the picture; tap(50, 65) sends 0.5 and 0.65.
        PhotoViewAttacher attacher = ReflectionHelpers.getField(buildings, "mAttacher");
        attacher.getOnPhotoTapListener().onPhotoTap(buildings.findViewById(R.id.iv_photo), x / 100f, y / 100f);
        // Null when the point falls in no building.
        return shadowOf(buildings).getNextStartedActivity();
    }

    @Test
    public void guideOpensTheBuildingsABuildingItsFloorsAndAFloorItsPlan() {
        assertEquals("医院导诊", ((TextView) openBuildings().findViewById(R.id.title)).getText().toString());
        // The middle of the picture, 65% of the way down, opens a building with six floors.
        IndoorListActivity floors = Robolectric.buildActivity(IndoorListActivity.class, tap(50, 65)).setup().get();
        assertEquals("综合门诊区", ((TextView) floors.findViewById(R.id.title)).getText().toString());
        ListView list = floors.findViewById(R.id.customlistview);
        assertEquals(6, list.getAdapter().getCount());

        // Position 2 is the third floor, whose plan title is checked next.
        shadowOf(list).performItemClick(2);
        FloorActivity plan = Robolectric.buildActivity(FloorActivity.class, shadowOf(floors).getNextStartedActivity()).setup().get();
        assertEquals("三楼平面图", ((TextView) plan.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eachAreaOfTheMapOpensItsOwnFloorsAndOtherPlacesNothing() {
        openBuildings();
        // A point near the top-left corner belongs to no building.
        assertNull(tap(10, 10));
        // A point in the upper right opens a different building, this one with three floors.
        IndoorListActivity floors = Robolectric.buildActivity(IndoorListActivity.class, tap(75, 30)).setup().get();
        assertEquals("儿科门诊区", ((TextView) floors.findViewById(R.id.title)).getText().toString());
        ListView list = floors.findViewById(R.id.customlistview);
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        FloorActivity plan = Robolectric.buildActivity(FloorActivity.class, shadowOf(floors).getNextStartedActivity()).setup().get();
        // FloorActivity keeps its extras in a private map field, and key_2 holds the floor
        // picture's resource id.
        Map<String, Object> shown = ReflectionHelpers.getField(plan, "map");
        // The resource id is compared as text, so it must equal the id of the third floor picture
        // for this building.
        assertEquals(String.valueOf(R.drawable.children_floor_three), shown.get("com.zalveno.shlyy.common.model.constant.key_2").toString());
    }
}
