/*
 * Walks the older users' registration flow: department choice in the east area, expert list,
 * expert detail with its sessions, then the number slots of one session, where booking goes
 * through a confirm dialog. firstSession leads to that slot screen and book taps a slot and
 * confirms it. The tests then check the older_reservations rows on the server, the result screen,
 * the remaining count after returning, that booking without a login opens LoginActivity, and that
 * the server refuses a second number in the same session. Screen chaining, list loading and rows
 * come from OlderScreens.
 */
package com.zalveno.shlyy.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.expert.activity.ExpertDetialActivity;
import com.zalveno.shlyy.expert.activity.ExpertList;
import com.zalveno.shlyy.expert.activity.ExpertScheduleActivity;
import com.zalveno.shlyy.expert.activity.ResultDisplayActivity;
import com.zalveno.shlyy.register.activity.DepartmentChooseActivity;
import com.zalveno.shlyy.register.activity.RegisterAttentionActivity;
import com.zalveno.shlyy.user.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OlderRegisterTest extends OlderScreens {

    /** From the department choice (east area) to the number sources of 王建国's first session. */
    private ExpertScheduleActivity firstSession() {
        // Clicking exp_east switches to the east page, whose list is at index 1 of the area lists.
        DepartmentChooseActivity screen = Robolectric.buildActivity(DepartmentChooseActivity.class).setup().get();
        screen.findViewById(R.id.exp_east).performClick();
        ListView depts = areaList(screen, 1);
        // The list's grandparent is the east page, which holds its search box.
        View east = (View) depts.getParent().getParent();
        waitUntil("departments", () -> depts.getAdapter() != null && depts.getAdapter().getCount() == 3);
        ((EditText) east.findViewById(R.id.expert_search)).setText("xiaohua");
        // Searching filters the loaded list on the screen down to one department; clearing the box
        // restores all three before the click.
        assertEquals(1, depts.getAdapter().getCount());
        ((EditText) east.findViewById(R.id.expert_search)).setText("");
        depts.performItemClick(null, 0, 0); // 心血管内科

        ExpertList experts = open(screen, ExpertList.class);
        loaded(experts, R.id.listview, 2).performItemClick(null, 0, 0);
        ExpertDetialActivity detail = open(experts, ExpertDetialActivity.class);
        ListView sessions = detail.findViewById(R.id.customlistview);
        waitUntil("sessions", () -> sessions.getAdapter() != null && sessions.getAdapter().getCount() == 3);
        sessions.performItemClick(null, 1, 0); // the schedule is the first tab when registering
        return open(detail, ExpertScheduleActivity.class);
    }

    private static void book(ExpertScheduleActivity schedule, int position) {
        // Waits for the session's two slots, taps one and accepts the dialog that asks to confirm
        // the booking.
        ListView slots = loaded(schedule, R.id.customlistview, 2);
        slots.performItemClick(null, position, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void registeringWithAnExpertRecordsTheReservation() throws Exception {
        logIn();
        ExpertScheduleActivity schedule = firstSession();
        book(schedule, 0);
        waitUntil("booking", () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the first stored reservation carries the doctor, the logged-in user's ID card and
        // slot number.
        JsonObject reservation = server.table("older_reservations").get(0);
        assertEquals("王建国", reservation.get("doctorName").getAsString());
        assertEquals("320102198001011234", reservation.get("idCard").getAsString());
        assertEquals("1", reservation.get("clinicSN").getAsString());

        Intent next = shadowOf(schedule).getNextStartedActivity();
        ResultDisplayActivity result = Robolectric.buildActivity(ResultDisplayActivity.class, next).setup().get();
        ListView shown = result.findViewById(R.id.display_list);
        // The result screen lists five rows, the first showing the reservation's SN.
        assertEquals(5, shown.getAdapter().getCount());
        assertEquals(reservation.get("SN").getAsString(),
                ((TextView) shown.getAdapter().getView(0, null, shown).findViewById(R.id.service_content)).getText().toString());
        shadowOf(schedule).receiveResult(next, 5, null); // back from the result the numbers are asked again
        ListView slots = schedule.findViewById(R.id.customlistview);
        // After booking, the first slot's remaining count reads 1.
        waitUntil("numbers left", () -> "余号：1".equals(row(slots, 0).mTextView_3.getText().toString()));

        RegisterAttentionActivity attention = Robolectric.buildActivity(RegisterAttentionActivity.class).setup().get();
        assertEquals(attention.getString(R.string.notes_for_registration),
                ((TextView) attention.findViewById(R.id.textview)).getText().toString());
    }

    @Test
    public void bookingNeedsALoginAndTheServerRefusesASecondNumberOfTheSameSession() throws Exception {
        ExpertScheduleActivity schedule = firstSession();
        loaded(schedule, R.id.customlistview, 2).performItemClick(null, 0, 0);
        // Without a login, tapping a slot opens LoginActivity instead of the booking dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());

        logIn();
        book(schedule, 0);
        waitUntil("first booking", () -> server.table("older_reservations").size() == 1);
        // The second slot belongs to the same session, so the server refuses it and the table
        // keeps one row.
        book(schedule, 1);
        waitUntil("refusal", () -> "您已预约该医生同一时段".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("older_reservations").size());
    }
}
