/*
 * Checks the older users' self-examination screens, which show their content in a WebView:
 * starting an examination from a department, reading an entry of the history, and opening a
 * general test of one kind. menu builds the menu with the work ID, name and avatar that its intent
 * carries. Each later screen is opened from the one before, and the test checks the URL it loaded,
 * so the parameters in these URLs show what each step passed on.
 */
package com.zalveno.shlyy.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.reservation.activity.ExamHistoryDetails;
import com.zalveno.shlyy.reservation.activity.ExaminationChoose;
import com.zalveno.shlyy.reservation.activity.ExaminationChooseDept;
import com.zalveno.shlyy.reservation.activity.ExaminationClass;
import com.zalveno.shlyy.reservation.activity.ExaminationHistory;
import com.zalveno.shlyy.reservation.activity.ExaminationStart;
import com.zalveno.shlyy.reservation.activity.ExaminationTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class OlderExaminationTest extends OlderScreens {

    /** The self-examination menu as the older personal page opens it. */
    private ExaminationClass menu() {
        // The same three parameters the older personal page passes; work_id and name appear again
        // in the exam URL below.
        Map<String, Object> params = new HashMap<>();
        params.put("work_id", "W1001");
        params.put("name", "张三");
        params.put("avatar", "");
        return Robolectric.buildActivity(ExaminationClass.class,
                OlderSession.intent(app, ExaminationClass.class, params)).setup().get();
    }

    private static String url(android.app.Activity screen) {
        // Reads the URL the screen's WebView loaded last, through its Robolectric shadow.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void startingAnExaminationFromADepartmentAndReadingTheHistory() {
        ExaminationClass menu = menu();
        menu.findViewById(R.id.et_examstart).performClick();
        ExaminationChooseDept choose = open(menu, ExaminationChooseDept.class);
        loaded(choose, R.id.exd_listview, 2).performItemClick(null, 1, 1); // 外科
        // The department's child list is a fragment; pending transactions are run so its view
        // exists before it is looked up.
        choose.getSupportFragmentManager().executePendingTransactions();
        Fragment child = choose.getSupportFragmentManager().findFragmentById(R.id.exd_childcontent);
        ListView depts = child.getView().findViewById(R.id.exd_childlistview);
        // The surgery category shows two departments.
        assertEquals(2, depts.getAdapter().getCount());
        depts.performItemClick(null, 0, 0);
        ExaminationStart start = open(choose, ExaminationStart.class);
        waitUntil("exam page", () -> url(start) != null);
        // The exam URL carries the hospital, app type, the chosen department and exam ID, plus the
        // work ID and name from the menu.
        assertEquals(Constant.EXAMINATION_START_SHOW + "?hospital=1010&app_type=patient&dept_id=1&id=older-exam-1&work_id=W1001&name=张三", url(start));

        menu.findViewById(R.id.et_examhistory).performClick();
        ExaminationHistory history = open(menu, ExaminationHistory.class);
        loaded(history, R.id.exh_listview, 2).performItemClick(null, 1, 1);
        // The second history entry opens a details page with that entry's ID at the end of the
        // URL.
        assertTrue(url(open(history, ExamHistoryDetails.class)).endsWith("&id=h1002"));
    }

    @Test
    public void aGeneralExaminationOpensTheChosenKindOfTest() {
        ExaminationClass menu = menu();
        menu.findViewById(R.id.et_examsynthesize).performClick();
        ExaminationChoose choose = open(menu, ExaminationChoose.class);
        choose.findViewById(R.id.ec_multiple).performClick();
        ExaminationTest test = open(choose, ExaminationTest.class);
        // The multiple-choice test has no department, so dept_id is 0, and the kind chosen becomes
        // type=2.
        assertEquals(Constant.EXAMINATION_TEST_SHOW + "?hospital=1010&app_type=patient&dept_id=0&type=2", url(test));
    }
}
