/*
 * Drives triage from a gender and body-part choice to the symptom list, and from a symptom to its
 * illnesses, checking which entries each gender and part yield. The symptoms helper builds each
 * next screen from the intent the previous one started. waitForList holds the assertions back
 * until loading has produced rows or a toast.
 */
package com.zalveno.shlyy.triage.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.triage.model.Symptiom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TriageTest extends AppTest {

    /** Opens triage as ToolFragment does, picks the gender and the body part, and shows its symptoms. */
    private SymptionActivity symptoms(int genderId, String part) {
        IntelligentTriageActivity triage = Robolectric.buildActivity(IntelligentTriageActivity.class, OlderSession.intent(
                RuntimeEnvironment.getApplication(), IntelligentTriageActivity.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
        // Gender is picked before the part is tapped, because the tap starts the symptom screen
        // with that choice in force; the second test shows the list differs by gender.
        triage.findViewById(genderId).performClick();
        ListView parts = triage.findViewById(R.id.triage_parts);
        // The position is found by name in triage_bodyparts, so reordering that array does not
        // break the tests. indexOf gives -1 when the name is absent.
        int position = java.util.Arrays.asList(triage.getResources().getStringArray(R.array.triage_bodyparts)).indexOf(part);
        shadowOf(parts).performItemClick(position);
        Intent next = shadowOf(triage).getNextStartedActivity();
        // Clears earlier toasts so that waitForList's toast branch can only be met by a toast
        // raised while this symptom list loads.
        ShadowToast.reset();
        SymptionActivity symptoms = Robolectric.buildActivity(SymptionActivity.class, next).setup().get();
        waitForList(symptoms);
        return symptoms;
    }

    private static ListView waitForList(Activity screen) {
        ListView list = screen.findViewById(R.id.listview);
        // The wait ends on rows or on a toast. This covers a part with no symptoms: its list stays
        // at zero rows, and only the toast ends the wait.
        waitUntil("the list", () -> ShadowToast.getTextOfLatestToast() != null || list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void partsGiveSymptomsAndASymptomGivesItsSicknesses() {
        SymptionActivity symptoms = symptoms(R.id.triage_female, "腹部");
        ListView list = symptoms.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("下腹痛", ((Symptiom) list.getAdapter().getItem(0)).getName());

        shadowOf(list).performItemClick(1);
        // Cleared again for the same reason, before the illness screen starts loading.
        ShadowToast.reset();
        SickActivity sick = Robolectric.buildActivity(SickActivity.class, shadowOf(symptoms).getNextStartedActivity()).setup().get();
        ListView ills = waitForList(sick);
        assertEquals(1, ills.getAdapter().getCount());
        Symptiom ill = (Symptiom) ills.getAdapter().getItem(0);
        assertEquals("急性胃炎", ill.getName());
        assertEquals("消化内科", ill.getDepartment());
    }

    @Test
    public void symptomsFollowTheGenderAndAPartWithoutSymptomsSaysSo() {
        ListView list = symptoms(R.id.triage_male, "腹部").findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("上腹痛", ((Symptiom) list.getAdapter().getItem(0)).getName());

        // For a male, 下肢 gives no symptoms. The empty list is reached through the toast branch of
        // waitForList, and that toast is the one checked on the next line.
        assertEquals(0, symptoms(R.id.triage_male, "下肢").<ListView>findViewById(R.id.listview).getAdapter().getCount());
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
    }
}
