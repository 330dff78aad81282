/*
 * Exercises smart triage across three screens. DiagnoseActivity picks a body part and a gender,
 * SymptomActivity lists the symptoms for that pair, and DiseaseActivity lists the diseases and
 * their department for one symptom. Each screen is built from the intent the previous one started,
 * so the "part" and "gender" extras pass down the chain. The tests also check that a part with no
 * symptoms for a gender shows the diagnose_err notice, and that the body map treats a touch as a
 * tap only when it does not move.
 */
package com.zalveno.shlyy.diagnose.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmartTriageTest extends AppTest {

    @Test
    public void partAndGenderListSymptomsAndASymptomListsDiseases() {
        DiagnoseActivity body = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        // A single press of the gender toggle; the intent started by the next click then carries
        // gender 0.
        body.findViewById(R.id.iv_gender).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife's click debouncing lets the next click through
        body.findViewById(R.id.tv_eye).performClick();
        Intent picked = shadowOf(body).getNextStartedActivity();
        assertEquals("眼", picked.getStringExtra("part"));
        assertEquals(0, picked.getIntExtra("gender", 1));

        SymptomActivity symptoms = Robolectric.buildActivity(SymptomActivity.class, picked).setup().get();
        ListView list = symptoms.findViewById(R.id.diagnose_list);
        waitUntil("symptoms", () -> list.getAdapter().getCount() > 0);
        // For this part and gender the list holds two symptoms, and row 1 is the one clicked to
        // reach DiseaseActivity.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("眼症状", ((TextView) symptoms.findViewById(R.id.tvTitle)).getText().toString());
        shadowOf(list).performItemClick(1);

        DiseaseActivity diseases = Robolectric.buildActivity(DiseaseActivity.class,
                shadowOf(symptoms).getNextStartedActivity()).setup().get();
        ListView found = diseases.findViewById(R.id.diagnose_list);
        waitUntil("diseases", () -> found.getAdapter().getCount() > 0);
        assertEquals(1, found.getAdapter().getCount());
        View row = found.getAdapter().getView(0, null, found);
        assertEquals("白内障", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The department line is a fixed label followed by the department name.
        assertEquals("就诊科室：眼科", ((TextView) row.findViewById(R.id.tv_dept)).getText().toString());
    }

    @Test
    public void aPartWithoutSymptomsForTheGenderShowsTheNotice() {
        Intent male = new Intent().putExtra("part", "腹部").putExtra("gender", 1);
        SymptomActivity symptoms = Robolectric.buildActivity(SymptomActivity.class, male).setup().get();
        ListView list = symptoms.findViewById(R.id.diagnose_list);
        // For gender 1 this part has exactly one symptom.
        waitUntil("symptoms", () -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        Intent ears = new Intent().putExtra("part", "耳").putExtra("gender", 1);
        SymptomActivity none = Robolectric.buildActivity(SymptomActivity.class, ears).setup().get();
        // This part has no symptoms for gender 1, so the test waits for the notice view to become
        // visible rather than for rows.
        waitUntil("notice", () -> none.findViewById(R.id.diagnose_err).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDragAcrossTheBodyMapIsNoTap() {
        DiagnoseActivity body = Robolectric.buildActivity(DiagnoseActivity.class).setup().get();
        View map = body.findViewById(R.id.background);
        // The point is computed from the view's laid-out size, so it lands in the same region of
        // the map whatever size the view was given.
        float x = map.getWidth() / 2f, y = map.getHeight() * 3 / 4f; // the legs
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        touch(map, MotionEvent.ACTION_UP, x, y);
        assertEquals("下肢", shadowOf(body).getNextStartedActivity().getStringExtra("part"));

        touch(map, MotionEvent.ACTION_DOWN, x, y);
        // A move of 60 pixels between down and up; the test expects no activity to start, so even
        // a move along one axis cancels the tap.
        touch(map, MotionEvent.ACTION_MOVE, x, y - 60); // straight up, along one axis only
        touch(map, MotionEvent.ACTION_UP, x, y - 60);
        // getNextStartedActivity already consumed the first tap's intent, so null here means the
        // drag started nothing.
        assertNull(shadowOf(body).getNextStartedActivity());
    }

    /**
     * Builds each event with down time, event time and meta state all 0 and sends it through the
     * view's normal touch dispatch.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
