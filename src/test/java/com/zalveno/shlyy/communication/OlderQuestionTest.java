/*
 * Drives the older-user question screens against the test server inherited from OlderScreens. The
 * first test asks a question, finds it in the personal list, opens its thread, replies, and then
 * checks what the server stored. The second asks 25 questions, so the public question tab has to
 * fetch past its first 20 rows when the list is scrolled to its bottom. The third checks the
 * guards on asking: without a login the user is sent to the login screen, and a title or content
 * that is too short only shows a toast and stores nothing.
 */
package com.zalveno.shlyy.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalveno.shlyy.OlderScreens;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.view.RefreshableView;
import com.zalveno.shlyy.communication.activity.AskQuestionActivity;
import com.zalveno.shlyy.communication.activity.CommunicationDetailActivity;
import com.zalveno.shlyy.communication.activity.QuestionListActivity;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OlderQuestionTest extends OlderScreens {

    /**
     * Fills both fields and presses the title bar's right button, which submits. It does not wait,
     * so each caller either waits for the activity to finish or reads the toast itself.
     */
    private static void ask(AskQuestionActivity screen, String title, String content) {
        ((EditText) screen.findViewById(R.id.question_title)).setText(title);
        ((EditText) screen.findViewById(R.id.question_content)).setText(content);
        screen.findViewById(R.id.rightpress).performClick();
    }

    @Test
    public void askedQuestionIsListedOpenedAndRepliedTo() throws Exception {
        logIn();
        AskQuestionActivity asking = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ask(asking, "降压药能停吗", "血压正常两个月了，降压药可以停吗？");
        // Submission completes asynchronously, and the activity finishing is the sign the question
        // was accepted, so the toast is checked only after this wait.
        waitUntil("asked", asking::isFinishing);
        assertEquals("提问成功，请耐心等待医生回复", ShadowToast.getTextOfLatestToast());

        QuestionListActivity list = Robolectric.buildActivity(QuestionListActivity.class).setup().get();
        ListView questions = list.findViewById(R.id.listview);
        // After a fresh login exactly one question has been asked, so the list should settle at
        // one row.
        waitUntil("my questions", () -> questions.getAdapter().getCount() == 1);
        questions.performItemClick(null, 0, 0);
        CommunicationDetailActivity detail = open(list, CommunicationDetailActivity.class);
        ListView thread = detail.findViewById(R.id.communication_list);
        waitUntil("question", () -> thread.getAdapter() != null);
        // A new question's thread holds a single entry, the question itself, because nothing has
        // replied yet.
        assertEquals(1, thread.getAdapter().getCount());

        ((EditText) detail.findViewById(R.id.reply)).setText("已停药一周，血压稳定");
        detail.findViewById(R.id.submit).performClick();
        waitUntil("reply", () -> thread.getAdapter().getCount() == 2);
        List<JsonObject> stored = server.table("older_questions");
        // The newest stored row is the question just asked, and the first element of its reply
        // array holds the text posted from the detail screen.
        JsonObject mine = stored.get(stored.size() - 1);
        assertEquals("u1001", mine.get("uid").getAsString());
        assertEquals("已停药一周，血压稳定", mine.getAsJsonArray("reply").get(0).getAsJsonObject().get("detail").getAsString());
    }

    @Test
    public void questionTabLoadsThePublicQuestionsPastItsFirstPage() throws Exception {
        logIn();
        for (int i = 1; i <= 25; i++) {
            AskQuestionActivity asking = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
            ask(asking, "第" + i + "个问题", "问题的内容第" + i + "条");
            waitUntil("asked", asking::isFinishing);
        }
        // The total is taken from the server rather than assumed to be 25, so the final count
        // still matches if the table already held rows.
        int all = server.table("older_questions").size();
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        ((RadioButton) tab.findViewById(R.id.answer)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The first load brings 20 rows. Selecting row 19 and reporting an idle scroll to
        // RefreshableView is what asks for the next page.
        ListView list = loaded(tab, R.id.listview, 20);
        list.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        ((RefreshableView) tab.findViewById(R.id.refreshable_view)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil("every question", () -> list.getAdapter().getCount() == all);
    }

    @Test
    public void askingNeedsALoginAndATitleAndContentOfThreeCharacters() throws Exception {
        AskQuestionActivity asking = Robolectric.buildActivity(AskQuestionActivity.class).setup().get();
        ask(asking, "降压药能停吗", "血压正常两个月了");
        // Before any login, submitting starts LoginActivity instead of posting the question.
        assertTrue(shadowOf(asking).getNextStartedActivity().getComponent().getClassName().endsWith("user.activity.LoginActivity"));

        logIn();
        int before = server.table("older_questions").size();
        // The same activity is reused after logging in. Its two-character title breaks the
        // three-character rule, so only the title toast appears.
        ask(asking, "停药", "血压正常两个月了");
        assertEquals("标题" + asking.getString(R.string.condition), ShadowToast.getTextOfLatestToast());
        // The padded content reaches three characters only by counting its spaces, and the test
        // expects it to be rejected, so the spaces must not count.
        ask(asking, "降压药能停吗", " 停 ");
        assertEquals("内容" + asking.getString(R.string.condition), ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt added a row on the server.
        assertEquals(before, server.table("older_questions").size());
    }
}
