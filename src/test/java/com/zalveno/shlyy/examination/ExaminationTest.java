/*
 * Walks the examination screens from ExaminationClassActivity. Its buttons lead to a general test
 * with department 0, to a specialized test or an exam through ExaminationChooseDeptActivity, or to
 * the history list. chooseDept repeats the two-level department pick and returns the intent it
 * starts, and each test builds that intent into the next activity. The path ends in a web view
 * whose loaded URL carries the hospital, app type and department, and for exams also the exam id,
 * work id and user name. Session.logIn(server) runs first in every test, since the class screen
 * shows the user name and the URLs carry the user's fields.
 */
package com.zalveno.shlyy.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.AnswersTest;
import com.zalveno.shlyy.examination.activity.ExamHistoryDetailsActivity;
import com.zalveno.shlyy.examination.activity.ExaminationChooseActivity;
import com.zalveno.shlyy.examination.activity.ExaminationChooseDeptActivity;
import com.zalveno.shlyy.examination.activity.ExaminationClassActivity;
import com.zalveno.shlyy.examination.activity.ExaminationHistoryActivity;
import com.zalveno.shlyy.examination.activity.ExaminationStartActivity;
import com.zalveno.shlyy.examination.activity.ExaminationTestActivity;
import com.zalveno.shlyy.examination.activity.GynecologyMonthlyListActivity;
import com.zalveno.shlyy.examination.activity.MothExaminationStartActivity;
import com.zalveno.shlyy.personal.Session;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExaminationTest extends AppTest {

    /**
     * Returns the latest started intent, or null if none, and consumes it, so a second call sees
     * only later starts.
     */
    private static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Stays null until the activity calls loadUrl on its webView, which is why the exam tests wait
     * on it.
     */
    private static String url(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Counts the adapter's data list, which holds the rows the server returned.
     */
    private static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** ExaminationChooseDeptActivity as the class screen opens it: picks a class, then a department. */
    private Intent chooseDept(Intent open, int bigRow, int smallRow) {
        // bigRow is a position in the class list and smallRow a position in that class's child
        // list. The child list is filled on the main looper after the class click, so the looper
        // is idled before the child is clicked.
        ExaminationChooseDeptActivity choose = Robolectric.buildActivity(ExaminationChooseDeptActivity.class, open).setup().get();
        ListView big = choose.findViewById(R.id.exd_listview);
        // The server offers three department classes, so waiting for a count of three means the
        // list is complete and not merely attached.
        waitUntil("department classes", () -> big.getAdapter() != null && big.getAdapter().getCount() == 3);
        big.performItemClick(null, bigRow, bigRow);
        shadowOf(Looper.getMainLooper()).idle();
        ListView small = choose.findViewById(R.id.exd_childlistview);
        small.performItemClick(null, smallRow, smallRow);
        return shadowOf(choose).getNextStartedActivity();
    }

    @Test
    public void chooseAClassAndDepartmentAndTakeATest() {
        Session.logIn(server);
        ExaminationClassActivity classes = Robolectric.buildActivity(ExaminationClassActivity.class).setup().get();
        assertEquals("李娜", ((TextView) classes.findViewById(R.id.et_username)).getText().toString());
        classes.findViewById(R.id.et_examsynthesize).performClick();
        // The general test sends dept_id "0" as a string extra and skips the department pick.
        assertEquals("0", next(classes).getStringExtra("dept_id"));
        classes.findViewById(R.id.et_examspecialized).performClick();
        Intent open = next(classes);

        // Position 1 among the classes, then position 0 among its children, leads to the
        // department whose id is 1201.
        Intent choose = chooseDept(open, 1, 0); // 外科 / 普外科
        assertEquals(ExaminationChooseActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("1201", choose.getStringExtra("dept_id"));

        ExaminationChooseActivity kind = Robolectric.buildActivity(ExaminationChooseActivity.class, choose).setup().get();
        // The multiple-choice button opens the training page with type=2.
        kind.findViewById(R.id.ec_multiple).performClick();
        ExaminationTestActivity test = Robolectric.buildActivity(ExaminationTestActivity.class, next(kind)).setup().get();
        // The URL doubles as the assertion message, so a failure shows what was actually loaded.
        assertTrue(url(test), url(test).endsWith("/exam/train.jsp?hospital=1010&app_type=patient&dept_id=1201&type=2"));
    }

    @Test
    public void startAnExamShowsItsPage() {
        Session.logIn(server);
        ExaminationClassActivity classes = Robolectric.buildActivity(ExaminationClassActivity.class).setup().get();
        classes.findViewById(R.id.et_examstart).performClick();
        // The same chooser is used here, but after the start button the picked department leads to
        // ExaminationStartActivity instead of ExaminationChooseActivity.
        Intent start = chooseDept(next(classes), 0, 1); // 内科 / 内分泌科
        assertEquals(ExaminationStartActivity.class.getName(), start.getComponent().getClassName());

        ExaminationStartActivity exam = Robolectric.buildActivity(ExaminationStartActivity.class, start).setup().get();
        // The page appears only after the server answers. The URL then carries exam id 5001, and
        // the exams table holds a row for the chosen department.
        waitUntil("the exam page", () -> url(exam) != null);
        assertEquals("http://wechat.hospital-app.example/hospital/1010/survey/pages/exam/exam.jsp?hospital=1010"
                + "&app_type=patient&dept_id=1102&id=5001&work_id=E0215&name=李娜", url(exam));
        // The first stored exam records department 1102, the same department the URL names.
        assertEquals("1102", server.table("exams").get(0).get("dept_id").getAsString());
    }

    @Test
    public void anExamOfAnUnknownDepartmentLoadsNoPage() {
        Session.logIn(server);
        // 9999 is a department the test server does not know.
        Intent start = new Intent().putExtra("dept_id", "9999");
        ExaminationStartActivity exam = Robolectric.buildActivity(ExaminationStartActivity.class, start).setup().get();
        // One logged request means the single call has been answered. Idling afterwards lets its
        // callback run on the main thread before the URL is checked.
        waitUntil("the server's refusal", () -> server.log().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(url(exam));
        assertTrue(server.table("exams").isEmpty());
        exam.findViewById(R.id.ivBack).performClick(); // nothing to submit: no "leave the exam?" question
        assertTrue(exam.isFinishing());
    }

    @Test
    public void historyAndOneEntry() {
        Session.logIn(server);
        ExaminationClassActivity classes = Robolectric.buildActivity(ExaminationClassActivity.class).setup().get();
        classes.findViewById(R.id.et_examhistory).performClick();
        ExaminationHistoryActivity history = Robolectric.buildActivity(ExaminationHistoryActivity.class, next(classes)).setup().get();
        RecyclerView rv = history.findViewById(R.id.activity_recyclelist);
        // This user has two results on the server, and the first row shows a score of 92.
        waitUntil("my results", () -> rows(rv) == 2);
        assertEquals("92", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exh_score)).getText().toString());

        // The RecyclerView row click comes from the helper in AnswersTest; position 1 is the
        // second result.
        AnswersTest.clickRow(rv, 1);
        ExamHistoryDetailsActivity details = Robolectric.buildActivity(ExamHistoryDetailsActivity.class, next(history)).setup().get();
        // The second result carries dept_id 1 and id 9002, and both appear in the details page
        // URL.
        assertTrue(url(details).endsWith("/survey/history.jsp?hospital=1010&app_type=patient&dept_id=1&id=9002"));
    }

    @Test
    public void gynecologyMonthsOpenAMonthsExamAndItsHistory() {
        Session.logIn(server);
        GynecologyMonthlyListActivity months = Robolectric.buildActivity(GynecologyMonthlyListActivity.class).setup().get();
        ExpandableListView list = months.findViewById(R.id.gy_listview);
        waitUntil("the months", () -> list.getExpandableListAdapter() != null);
        // Two month groups, and the first group has two children.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        View march = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        // The first child of the first month hides its history button, and its start button is the
        // one pressed next.
        assertEquals(View.GONE, march.findViewById(R.id.gyi_child_history).getVisibility());
        march.findViewById(R.id.gyi_child_start).performClick();
        Intent start = next(months);
        // The start button passes the month's survey id, which shows up again at the end of the
        // exam URL.
        assertEquals("S1703A", start.getStringExtra("survey_id"));
        MothExaminationStartActivity exam = Robolectric.buildActivity(MothExaminationStartActivity.class, start).setup().get();
        waitUntil("the exam page", () -> url(exam) != null);
        assertTrue(url(exam), url(exam).endsWith("/care_exam/exam.jsp?hospital=1010&app_type=patient&dept_id=1962&id=5001"
                + "&work_id=E0215&name=李娜&survey_id=S1703A"));

        View february = list.getExpandableListAdapter().getChildView(1, 0, false, null, list);
        // The first child of the second month has a history button, which opens the history list
        // narrowed to that one exam.
        february.findViewById(R.id.gyi_child_history).performClick();
        ExaminationHistoryActivity history = Robolectric.buildActivity(ExaminationHistoryActivity.class, next(months)).setup().get();
        RecyclerView rv = history.findViewById(R.id.activity_recyclelist);
        waitUntil("that exam's result", () -> rows(rv) == 1);
        assertEquals("88", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.exh_score)).getText().toString());
    }
}
