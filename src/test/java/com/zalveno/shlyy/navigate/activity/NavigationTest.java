/*
 * Checks the hospital guide screens. HospitalNavigationActivity lists fixed guide rows and has
 * three buttons that start the map, floor and nearby-places screens. On HospitalFloorActivity, a
 * photo tap is sent through the private PhotoViewAttacher, which is reached by reflection; the tap
 * point picks an area that is passed on under "key_1". IndoorListActivity lists that area's
 * floors, and a floor row passes a title under "key_1" and a drawable resource id under "key_2" to
 * FloorActivity. The area name alone decides which resource ids the floor rows carry.
 */
package com.zalveno.shlyy.navigate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.map.activity.AroundMerchantsActivity;
import com.zalveno.shlyy.map.activity.MapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NavigationTest extends AppTest {

    @Test
    public void servicesListOpensTheMapTheFloorsAndThePlacesAround() {
        HospitalNavigationActivity activity = Robolectric.buildActivity(HospitalNavigationActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.gui_listview);

        // the header, then bus routes, web site, phone and the clinic's text from the assets
        assertEquals(5, list.getAdapter().getCount());
        // Row 1 is the bus-route row; its text begins with the bullet and the building name.
        TextView busRow = list.getAdapter().getView(1, null, list).findViewById(R.id.guide_content);
        assertEquals(true, busRow.getText().toString().startsWith("· 示范诊所甲号楼"));

        // Each getNextStartedActivity call takes the next recorded start, so the three clicks are
        // checked one after another.
        activity.findViewById(R.id.guide_map).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.floor_map).performClick();
        assertEquals(HospitalFloorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.around_map).performClick();
        assertEquals(AroundMerchantsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnAreaListsItsFloorsAndAFloorOpensItsPlan() throws Exception {
        HospitalFloorActivity floors = Robolectric.buildActivity(HospitalFloorActivity.class).setup().get();
        // photoAttacher is a private field, so it is read through the field helper below.
        PhotoViewAttacher attacher = (PhotoViewAttacher) field(floors, "photoAttacher");
        // a tap inside the comprehensive outpatient area of the site plan (45-60% across, 58-72% down)
        attacher.getOnPhotoTapListener().onPhotoTap(floors.findViewById(R.id.hospiatal_floorimage), 0.5f, 0.65f);
        // The tap at (0.5, 0.65) falls inside the area's bounds, so the started intent names that
        // area under "key_1".
        Intent area = shadowOf(floors).getNextStartedActivity();
        assertEquals("综合门诊区", area.getStringExtra("key_1"));

        IndoorListActivity indoor = Robolectric.buildActivity(IndoorListActivity.class, area).setup().get();
        ListView list = indoor.findViewById(R.id.gui_listview);
        // The comprehensive outpatient area lists six rows.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("综合门诊区", ((TextView) indoor.findViewById(R.id.tvTitle)).getText().toString());
        // Row 2 is the third floor; its intent carries the title under "key_1" and the mipmap id
        // under "key_2".
        shadowOf(list).performItemClick(2);
        Intent floor = shadowOf(indoor).getNextStartedActivity();
        assertEquals("三楼平面图", floor.getStringExtra("key_1"));
        // A missing "key_2" would read as the default 0 and fail this comparison.
        assertEquals(R.mipmap.outpatient_floor_three, floor.getIntExtra("key_2", 0));

        // FloorActivity takes its title from "key_1" and its image from "key_2", as the two
        // asserts below check.
        FloorActivity plan = Robolectric.buildActivity(FloorActivity.class, floor).setup().get();
        assertEquals("三楼平面图", ((TextView) plan.findViewById(R.id.tvTitle)).getText().toString());
        assertNotNull(((ImageView) plan.findViewById(R.id.hospiatal_floorimage)).getDrawable());
    }

    @Test
    public void theChildrenAreasThirdFloorOpensItsOwnPlan() {
        // IndoorListActivity is built directly with only "key_1", showing that the area name alone
        // picks the floor images.
        IndoorListActivity indoor = Robolectric.buildActivity(IndoorListActivity.class,
                new Intent().putExtra("key_1", "儿科门诊区")).setup().get();
        shadowOf(indoor.<ListView>findViewById(R.id.gui_listview)).performItemClick(2);
        // The same row 2 gives the children's area its own third-floor resource.
        assertEquals(R.mipmap.children_floor_three, shadowOf(indoor).getNextStartedActivity().getIntExtra("key_2", 0));
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses, so a field
     * declared higher up throws NoSuchFieldException; setAccessible is what lets a private field
     * be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
