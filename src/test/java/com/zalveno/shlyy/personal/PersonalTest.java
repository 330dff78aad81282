/*
 * Checks the personal tab of MainActivity and the screens it opens. Session.logOut and
 * Session.logIn(server) set the login state before a new MainActivity is built and switched to tab
 * 3. Logged out, the account entries lead to LoginActivity and the examination entry is hidden;
 * logged in, every entry opens its own screen. The other tests sign in and then read lists from
 * the server: questions, appointments per branch with a cancel flow that writes is_quit to the
 * bookings table, drugs and doctors. opened() and click() each take one recorded start or one
 * click at a time, so the checks run in click order.
 */
package com.zalveno.shlyy.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.communicate.AnswersTest;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.communicate.model.Communication;
import com.zalveno.shlyy.examination.activity.ExaminationClassActivity;
import com.zalveno.shlyy.home.activity.ExpertDetailActivity;
import com.zalveno.shlyy.home.activity.ReserveActivity;
import com.zalveno.shlyy.home.model.Expert;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.zalveno.shlyy.main.activity.MainActivity;
import com.zalveno.shlyy.personal.activity.AboutOursActivity;
import com.zalveno.shlyy.personal.activity.DataActivity;
import com.zalveno.shlyy.personal.activity.MyAppointmentActivity;
import com.zalveno.shlyy.personal.activity.MyAskActivity;
import com.zalveno.shlyy.personal.activity.MyDoctorActivity;
import com.zalveno.shlyy.personal.activity.MyDrugActivity;
import com.zalveno.shlyy.personal.activity.ServiceBarActivity;
import com.zalveno.shlyy.personal.fragment.AppointMentFragment;
import com.zalveno.shlyy.personal.model.Appointment;
import com.zalveno.shlyy.personal.model.MyDrug;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PersonalTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static <T> List<T> shown(RecyclerView rv) {
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    private static String opened(Activity from) {
        // Returns null when no start was recorded, so the assert fails on a null name rather than
        // throwing.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Every entry in the loops is clicked through here, so the next click on the same screen is
     * not dropped.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
    }

    private MainActivity openPersonalTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is chosen by index 3, and the looper is idled so its fragment's views exist
        // before findViewById.
        main.onTabSelect(3);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void entriesOpenTheirScreensAndAskForALoginFirst() {
        Session.logOut();
        MainActivity main = openPersonalTab();
        // Logged out, the name field shows the "点此登录" prompt.
        assertEquals("点此登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // These six entries need an account, so each one leads to LoginActivity.
        int[] needLogin = {R.id.ll_data, R.id.personal_myquest, R.id.personal_ask, R.id.personal_myapponitment,
                R.id.personal_mydrug, R.id.personal_mydoctor};
        for (int id : needLogin) {
            click(main.findViewById(id));
            assertEquals(LoginActivity.class.getName(), opened(main));
        }
        click(main.findViewById(R.id.personal_examine));
        assertEquals(ReserveActivity.class.getName(), opened(main));
        click(main.findViewById(R.id.personal_aboutours));
        assertEquals(AboutOursActivity.class.getName(), opened(main));
        // The examination entry is hidden while logged out.
        assertEquals(View.GONE, main.findViewById(R.id.personal_myexamination).getVisibility());

        Session.logIn(server);
        // A new MainActivity is built so the tab reflects the new login state.
        main = openPersonalTab();
        assertEquals(Session.ACCOUNT, ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Logged in, all seven entries open their own screens, including examination, which is now
        // shown.
        Object[][] entries = {{R.id.ll_data, DataActivity.class}, {R.id.personal_myquest, MyAskActivity.class},
                {R.id.personal_ask, AskQuestionActivity.class}, {R.id.personal_myapponitment, MyAppointmentActivity.class},
                {R.id.personal_mydrug, MyDrugActivity.class}, {R.id.personal_mydoctor, MyDoctorActivity.class},
                {R.id.personal_myexamination, ExaminationClassActivity.class}};
        for (Object[] entry : entries) {
            click(main.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), opened(main));
        }
    }

    @Test
    public void myQuestionsListOnlyMine() {
        Session.logIn(server);
        MyAskActivity activity = Robolectric.buildActivity(MyAskActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.activity_recyclelist);
        // Only the two questions of the signed-in account are listed, in this order.
        waitUntil("my questions", () -> shown(rv).size() == 2);
        assertEquals("头孢和酒能一起吗", ((Communication) shown(rv).get(0)).getTitle());
        assertEquals("挂号后可以改时间吗", ((Communication) shown(rv).get(1)).getTitle());
    }

    @Test
    public void myAppointmentsOfABranchAndCancelOne() {
        Session.logIn(server);
        MyAppointmentActivity activity = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        // The first fragment holds the main branch's bookings, two of which belong to the account.
        AppointMentFragment first = (AppointMentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = first.getView().findViewById(R.id.appoint_listview);
        waitUntil("my bookings at the main branch", () -> shown(rv).size() == 2);
        assertEquals("刘建国", ((Appointment) shown(rv).get(0)).getExpert_name());

        // The cancel button of row 0 opens a confirmation dialog; its positive button sends the
        // cancel.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ma_isquit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("cancelled", () -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The main looper is idled after the toast so row 0 is rebound with its new state before
        // being read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView state = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ma_type);
        assertEquals("已取消", state.getText().toString());
        // The first row of the bookings table has is_quit set to "1".
        assertEquals("1", server.table("bookings").get(0).get("is_quit").getAsString());

        // a cancelled row no longer offers the button
        assertFalse(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ma_isquit).isEnabled());
        // The other booking is not cancelled, so its button stays enabled.
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ma_isquit).isEnabled());
    }

    @Test
    public void myDrugs() {
        Session.logIn(server);
        MyDrugActivity activity = Robolectric.buildActivity(MyDrugActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.activity_recyclelist);
        waitUntil("my drugs", () -> shown(rv).size() == 2);
        assertEquals("硝苯地平控释片", ((MyDrug) shown(rv).get(0)).getMc());
        TextView dose = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.myd_num);
        // The dose is shown as the amount and unit separated by a space.
        assertEquals("0.5 g", dose.getText().toString());
    }

    @Test
    public void myDoctorsOpenTheirDetails() {
        Session.logIn(server);
        MyDoctorActivity activity = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.activity_recyclelist);
        waitUntil("my doctors", () -> shown(rv).size() == 3);
        AnswersTest.clickRow(rv, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes the whole Expert object as a Serializable under "key_1".
        assertEquals("何立", ((Expert) intent.getSerializableExtra("key_1")).getName());

        ExpertDetailActivity detail = Robolectric.buildActivity(ExpertDetailActivity.class, intent).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        // The detail screen fills the name after a delay, so the wait itself is the check.
        waitUntil("the doctor's name", () -> "何立".equals(name.getText().toString()));
    }

    @Test
    public void aboutAndServiceTerms() {
        AboutOursActivity about = Robolectric.buildActivity(AboutOursActivity.class).setup().get();
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tvTitle)).getText().toString());
        ServiceBarActivity terms = Robolectric.buildActivity(ServiceBarActivity.class).setup().get();
        String text = ((TextView) terms.findViewById(R.id.servicebar_text)).getText().toString();
        // The terms text is checked only by its opening words.
        assertTrue(text.startsWith("示例机构服务条款"));
    }
}
