/*
 * Runs the app from launch to its home screen and prints what a user would see there. The splash
 * is built with a launcher intent, and the looper is idled until the splash finishes. MainActivity
 * is then built from the intent the splash started, because Robolectric records started activities
 * but never launches them. After a pause for the network answer, print walks the visible view
 * tree, and the server's request log is printed last.
 */
package com.zalveno.shlyy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltebex.txutils.util.SharedPrefUtils;
import com.zalveno.shlyy.main.activity.MainActivity;
import com.zalveno.shlyy.main.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn -B -q test -Dtest=StartApp): with the stand-in server running, starts the app as
 * the launcher does on a later launch (the guide pages were seen), waits for the splash to open MainActivity, and
 * prints what MainActivity shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        new SharedPrefUtils(RuntimeEnvironment.getApplication()).put("com.zalveno.shlyy.common.model.constant.loadonce", true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup drives create, start and resume, so the splash's delayed hand-off is queued on the
        // main looper that waitUntil keeps running.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        System.out.println("== SplashActivity: splash image for a second");
        waitUntil("the splash to open MainActivity", splash::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Thread.sleep(1000); // the update check's answer
        // The answer comes back on an OkHttp thread and is posted to the main looper, so idling
        // applies it before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== MainActivity");
        System.out.println("title: " + ((TextView) main.findViewById(R.id.main_title)).getText());
        System.out.println("home tab (HomeFragment):");
        print(main.findViewById(R.id.main_content));
        StringBuilder tabs = new StringBuilder("tab bar:");
        ViewGroup bar = main.findViewById(R.id.main_tab);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each tab is a group whose second child is its label, and the selected state is read
            // from the group itself.
            View tab = ((ViewGroup) bar.getChildAt(i)).getChildAt(1);
            tabs.append(" ").append(((TextView) tab).getText()).append(bar.getChildAt(i).isSelected() ? " [selected]" : "");
        }
        System.out.println(tabs);
        System.out.println("== requests to the stand-in server: " + server.log());
    }

    /** Visible texts (with their view id) and the item counts of lists and pagers. */
    private static void print(View view) {
        // isShown is false when the view or any of its ancestors is hidden, so an invisible
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Views without an id return -1, and generated ids stay below 0x01000000, so only resource
        // ids get a name; looking those up would throw.
        String id = view.getId() >= 0x01000000 ? "   (" + view.getResources().getResourceEntryName(view.getId()) + ")" : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText() + id);
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("  [list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items]" + id);
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            System.out.println("  [list: " + ((AdapterView<?>) view).getAdapter().getCount() + " items]" + id);
        } else if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("  [banner: " + ((ViewPager) view).getAdapter().getCount() + " pages]" + id);
        }
        // A pager's pages are not walked, so a banner shows only as its page count.
        if (view instanceof ViewGroup && !(view instanceof ViewPager)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
