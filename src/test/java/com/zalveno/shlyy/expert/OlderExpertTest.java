/*
 * Follows the expert path. The east area of ExpertActivity lists departments, and the first
 * department opens ExpertList with two experts and a search box. An expert opens a detail screen
 * with an introduction tab and a schedule tab that marks sessions as open for registration or
 * stopped. A session row then opens ExpertScheduleActivity with its remaining number sources. The
 * inherited open, loaded, areaList and row helpers take the current activity and hand back the
 * next one or its filled list.
 */
package com.zalveno.shlyy.expert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.expert.activity.ExpertActivity;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.expert.activity.ExpertList;
import com.zalveno.shlyy.expert.activity.ExpertScheduleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OlderExpertTest extends OlderScreens {

    /**
     * Reads the text of one view inside a row produced by an adapter's getView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void expertsOfADepartmentTheirDetailsAndASessionsNumberSources() {
        ExpertActivity screen = Robolectric.buildActivity(ExpertActivity.class).setup().get();
        screen.findViewById(R.id.exp_east).performClick();
        ListView depts = areaList(screen, 1);
        waitUntil("departments", () -> depts.getAdapter() != null);
        depts.performItemClick(null, 0, 0); // 心血管内科

        ExpertList experts = open(screen, ExpertList.class);
        ListView list = loaded(experts, R.id.listview, 2);
        ((EditText) experts.findViewById(R.id.expert_search)).setText("chen");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("陈丽华", row(list, 0).mTextView_1.getText().toString());
        ((EditText) experts.findViewById(R.id.expert_search)).setText("");
        list.performItemClick(null, 0, 0);

        ExpertDetialActivity detail = open(experts, ExpertDetialActivity.class);
        assertEquals("主任医师", ((TextView) detail.findViewById(R.id.expert_title)).getText().toString());
        ListView tabs = detail.findViewById(R.id.customlistview);
        waitUntil("introduction", () -> tabs.getAdapter() != null && tabs.getAdapter().getCount() == 3);
        // The third introduction row holds the expert's specialties.
        assertEquals("冠心病、高血压、心力衰竭", text(tabs.getAdapter().getView(2, null, tabs), R.id.expert_content));
        // The schedule tab swaps the contents of the same ListView.
        detail.findViewById(R.id.selector_b).performClick();
        assertEquals(3, tabs.getAdapter().getCount()); // header and two sessions
        assertEquals("点击挂号", text(tabs.getAdapter().getView(1, null, tabs), R.id.click_to_register));
        assertEquals("停诊", text(tabs.getAdapter().getView(2, null, tabs), R.id.click_to_register));
        // Position 0 is the header, so row 1 is the first session, the one open for registration.
        tabs.performItemClick(null, 1, 0);

        ExpertScheduleActivity schedule = open(detail, ExpertScheduleActivity.class);
        ListView slots = loaded(schedule, R.id.customlistview, 2);
        // The third text view of the first slot shows the number of sources still left.
        assertEquals("余号：2", row(slots, 0).mTextView_3.getText().toString());
    }
}
