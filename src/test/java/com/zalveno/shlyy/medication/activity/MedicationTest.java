/*
 * Checks the signed-in medication list and the detail screen for one drug. After signIn,
 * MedicationActivity is built from an OlderSession intent. Its list rows are Maps, and the row's
 * "name" entry reappears as the detail screen's title. The detail screen lists one Map per field
 * under the "content" key. A second test deletes the stored account's token after signing in and
 * expects the list's empty view.
 */
package com.zalveno.shlyy.medication.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class MedicationTest extends OlderAppTest {

    /**
     * The intent carries Constant.CLASSTYPE mapped to TabActivity, the same way the other
     * older-session screens are opened.
     */
    private MedicationActivity open() {
        return Robolectric.buildActivity(MedicationActivity.class, OlderSession.intent(RuntimeEnvironment.getApplication(),
                MedicationActivity.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
    }

    @Test
    public void myMedicationListsMyDrugsAndOneDrugShowsItsDetails() throws Exception {
        // Signing in comes before open, so the account is in place when the activity is built.
        signIn("zhangwei", "zw123456");
        MedicationActivity medication = open();
        ListView list = medication.findViewById(R.id.customlistview);
        waitUntil("my drugs", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // The adapter's items are Maps, and the drug name is stored under the "name" key.
        assertEquals("布洛芬缓释胶囊", ((Map<?, ?>) list.getAdapter().getItem(1)).get("name"));

        // This clicks the same position whose name was just checked, so the detail title must
        // match it.
        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(medication).getNextStartedActivity();
        MedicationDetailActivity drug = Robolectric.buildActivity(MedicationDetailActivity.class, next).setup().get();
        assertEquals("布洛芬缓释胶囊", ((TextView) drug.findViewById(R.id.title)).getText().toString());
        ListView rows = drug.findViewById(R.id.customlistview);
        assertEquals(6, rows.getAdapter().getCount());
        // Of the six detail rows, index 4 holds the dose, read from its "content" entry.
        assertEquals("0.3g", ((Map<?, ?>) rows.getAdapter().getItem(4)).get("content"));
    }

    @Test
    public void aTokenTheServerDoesNotKnowShowsNoDrugs() throws Exception {
        signIn("zhangwei", "zw123456");
        // The token is removed from the account record after signing in, so the list request goes
        // out without it.
        account("zhangwei").remove("token");
        ListView list = open().findViewById(R.id.customlistview);
        waitUntil("the answer", () -> list.getEmptyView() != null);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
