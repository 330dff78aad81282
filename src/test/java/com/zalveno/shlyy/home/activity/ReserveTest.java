/*
 * End-to-end booking tests against the shared test server, whose bookings table records each
 * accepted booking. The first test walks the screens in order: the department list filtered by
 * pinyin, the department's experts, the expert's schedules, the number sources for one half day,
 * and the result screen. There the booking is confirmed through an AlertDialog, and the test
 * finally checks that the booking appears in my appointments. The second test starts at the number
 * sources. It checks the login redirect without a session, refusal of a repeat booking by the same
 * user, refusal once the single number is taken, and the disabled button after reopening.
 */
package com.zalveno.shlyy.home.activity;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.soltebex.txutils.SessionManager;
import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.home.model.Schedule;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.zalveno.shlyy.personal.Session;
import com.zalveno.shlyy.personal.activity.MyAppointmentActivity;
import com.zalveno.shlyy.personal.model.Appointment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

public class ReserveTest extends AppTest {

    private static RecyclerView rows(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // Waits for at least count rows, then idles so the rows are laid out and view holders
        // exist for text and click.
        waitUntil("rows", () -> list.getAdapter().getItemCount() >= count);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        // Reads the bound view holder, so the rows must already be laid out by rows() or an idle.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * An id of 0 clicks the whole row and any other id clicks that child view. Returns the intent
     * the screen started in answer.
     */
    private static Intent click(Activity screen, RecyclerView list, int position, int id) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Confirms the booking on the screen the number source list opened; answers that screen. */
    private static ReserveResultActivity confirm(Intent intent) {
        ReserveResultActivity screen = Robolectric.buildActivity(ReserveResultActivity.class, intent).setup().get();
        // Clearing toasts first means the wait below can only be satisfied by the answer to this
        // confirmation.
        ShadowToast.reset();
        screen.findViewById(R.id.btn_confirm).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void bookingThroughTheScreensIsRecordedAndListedInMyAppointments() {
        Session.logIn(server, "zhangwei");
        ReserveActivity reserve = Robolectric.buildActivity(ReserveActivity.class).setup().get();
        View tab = reserve.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView depts = tab.findViewById(R.id.exp_listview);
        // Seven departments arrive before filtering.
        waitUntil("departments", () -> depts.getAdapter().getItemCount() == 7);
        ((EditText) tab.findViewById(R.id.expert_search)).setText("xinxue"); // pinyin of 心血管内科
        assertEquals(1, depts.getAdapter().getItemCount());
        // Idling lays out the filtered row so it can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = click(reserve, depts, 0, 0);
        // key_1 carries the department id, 101 for this department.
        assertEquals("101", next.getStringExtra("key_1"));

        ReserveExpertListActivity experts = Robolectric.buildActivity(ReserveExpertListActivity.class, next).setup().get();
        next = click(experts, rows(experts, R.id.activity_recyclelist, 2), 0, 0); // 陈建国

        ReserveDetailsActivity expert = Robolectric.buildActivity(ReserveDetailsActivity.class, next).setup().get();
        ListView schedules = expert.findViewById(R.id.customlistview);
        // The schedules field fills asynchronously, so the test waits on it before reading the
        // list rows.
        waitUntil("schedules", () -> !expert.schedules.isEmpty());
        schedules.getAdapter().getView(1, null, schedules).findViewById(R.id.tv_reserve).performClick(); // tomorrow morning
        next = shadowOf(expert).getNextStartedActivity();

        ReserveNumberSourceActivity sources = Robolectric.buildActivity(ReserveNumberSourceActivity.class, next).setup().get();
        RecyclerView slots = rows(sources, R.id.activity_recyclelist, 2);
        // The first source shows 2 numbers left before booking.
        assertEquals("余号：2", text(slots, 0, R.id.tv_rest));
        Intent result = click(sources, slots, 0, R.id.tv_reserve);

        ReserveResultActivity done = confirm(result);
        assertEquals("张伟", ((TextView) done.findViewById(R.id.tv_patient)).getText().toString());
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // On success the result screen finishes itself.
        assertTrue(done.isFinishing());
        // The newest row of the bookings table is taken as this test's booking.
        JsonObject booking = server.table("bookings").get(server.table("bookings").size() - 1);
        assertEquals("zhangwei", booking.get("user_name").getAsString());
        // The stored time is tomorrow's ISO date, a space, and the first source's time range.
        assertEquals(LocalDate.now().plusDays(1) + " 08:00-10:00", booking.get("clinic_date_time").getAsString());

        // Result code 2 makes the source list reload: it still has 2 slots, but the first now has
        // 1 number left.
        shadowOf(sources).receiveResult(result, 2, null); // the list reloads with one number less
        waitUntil("reloaded sources", () -> slots.getAdapter().getItemCount() == 2 && "余号：1".equals(text(slots, 0, R.id.tv_rest)));

        MyAppointmentActivity mine = Robolectric.buildActivity(MyAppointmentActivity.class).setup().get();
        RecyclerView appointments = mine.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.appoint_listview);
        List<Appointment> listed = ((BaseQuickAdapter) appointments.getAdapter()).getData();
        String sn = booking.get("SN").getAsString();
        // Appointments are matched by the booking's SN, so other appointments in the list do not
        // matter.
        waitUntil("the booking in my appointments", () -> listed.stream().anyMatch(a -> sn.equals(a.getSN())));
        shadowOf(Looper.getMainLooper()).idle();
        // The index in the adapter's data is used as the adapter position for reading the row.
        int row = listed.indexOf(listed.stream().filter(a -> sn.equals(a.getSN())).findFirst().get());
        assertEquals("心血管内科", text(appointments, row, R.id.ma_deptname));
        assertEquals("陈建国", text(appointments, row, R.id.ma_expertname));
        assertEquals("预约成功", text(appointments, row, R.id.ma_type));
    }

    @Test
    public void takenSourceIsRefusedWithTheServersMessage() {
        Schedule schedule = new Schedule(); // 陈建国, in three days, afternoon: one number per source
        schedule.setExpert_id("5001");
        schedule.setExpert_name("陈建国");
        schedule.setDept_id("101");
        schedule.setDept_name("心血管内科");
        schedule.setDate(LocalDate.now().plusDays(3).toString());
        schedule.setHalf(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReserveNumberSourceActivity.class)
                .putExtra("key_1", schedule).putExtra("key_2", "1");

        // Clearing the user leaves no session, so reserving must redirect to login.
        SessionManager.getInstance().setUser(null);
        ReserveNumberSourceActivity sources = Robolectric.buildActivity(ReserveNumberSourceActivity.class, intent).setup().get();
        RecyclerView slots = rows(sources, R.id.activity_recyclelist, 2);
        Intent login = click(sources, slots, 0, R.id.tv_reserve);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName()); // no session: log in first

        Session.logIn(server, "zhangwei");
        // The table size is taken only after login, as the baseline for the single booking
        // expected below.
        int before = server.table("bookings").size();
        Intent result = click(sources, slots, 0, R.id.tv_reserve);
        confirm(result);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // Confirming the same intent again as the same user is refused, and the result screen
        // stays open.
        assertFalse(confirm(result).isFinishing());
        assertEquals("您已预约该时段，请勿重复预约", ShadowToast.getTextOfLatestToast());

        Session.logIn(server, "lina2016");
        // A different user is refused because this source's one number is taken.
        assertFalse(confirm(result).isFinishing());
        assertEquals("该时段号源已被预约完，请选择其他时段", ShadowToast.getTextOfLatestToast());
        // Three confirmations added exactly one booking.
        assertEquals(before + 1, server.table("bookings").size());

        // A new screen from the same intent shows the taken source as not bookable, with its
        // button disabled.
        ReserveNumberSourceActivity again = Robolectric.buildActivity(ReserveNumberSourceActivity.class, intent).setup().get();
        RecyclerView full = rows(again, R.id.activity_recyclelist, 2);
        assertEquals("不可预约", text(full, 0, R.id.tv_reserve));
        assertFalse(full.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reserve).isEnabled());
    }
}
