/*
 * Opens the doctor list of one section with the extras its caller would pass, then follows the
 * search box into SearchActivity and on to a doctor's details. The search filters the section's
 * two doctors as text is typed: a pinyin query, a query with no match, a second pinyin query, and
 * part of a Chinese name. Each screen is built from the intent the previous one started, and open
 * asserts which class that intent targets.
 */
package com.zalveno.shlyy.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.register.activity.SectionActivity;
import com.zalveno.shlyy.register.model.CHildNode;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class OlderSearchTest extends OlderScreens {

    @Test
    public void doctorsOfASectionAreFoundByNameOrPinyinAndOpened() {
        CHildNode section = new CHildNode(); // as DepartmentNameFragment passes the chosen section
        section.setKsmc("心血管内科");
        Map<String, Object> params = new HashMap<>();
        // OlderSession.intent wraps this map in a BundleParam under the bundle key that the
        // section screen reads.
        params.put("com.zalveno.shlyy.common.model.constant.key_1", section);
        SectionActivity sections = Robolectric.buildActivity(SectionActivity.class,
                OlderSession.intent(app, SectionActivity.class, params)).setup().get();
        assertEquals("心血管内科", ((TextView) sections.findViewById(R.id.title)).getText().toString());
        // The section screen must hold both doctors before the search can filter them.
        loaded(sections, R.id.customlistview, 2);
        sections.findViewById(R.id.searchView).performClick();

        SearchActivity search = open(sections, SearchActivity.class);
        EditText box = search.findViewById(R.id.search);
        ListView found = search.findViewById(R.id.customlistview);
        box.setText("wjg");
        assertEquals(1, found.getAdapter().getCount());
        box.setText("wjgzz"); // matches no doctor
        // With no match the screen clears the adapter entirely, rather than setting an empty one.
        assertNull(found.getAdapter());
        box.setText("chenli");
        assertEquals("陈丽华", row(found, 0).mTextView_1.getText().toString());
        box.setText("建国");
        assertEquals("王建国", row(found, 0).mTextView_1.getText().toString());
        // Clicking position 0 opens the doctor shown in the first row, the one matched by name
        // just above.
        found.performItemClick(null, 0, 0);
        ExpertDetialActivity detail = open(search, ExpertDetialActivity.class);
        assertEquals("王建国", ((TextView) detail.findViewById(R.id.expert_name)).getText().toString());
    }
}
