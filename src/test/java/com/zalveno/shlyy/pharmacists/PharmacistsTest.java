/*
 * Opens the pharmacists page with the intent OlderSession builds, passing TabActivity under the
 * CLASSTYPE key, then checks the page title and that the service text is shown first.
 */
package com.zalveno.shlyy.pharmacists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.OlderSession;
import com.zalveno.shlyy.main.activity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PharmacistsTest extends AppTest {

    @Test
    public void thePharmacistsPageShowsTheService() {
        PharmacistsActivity page = Robolectric.buildActivity(PharmacistsActivity.class, OlderSession.intent(
                RuntimeEnvironment.getApplication(), PharmacistsActivity.class, Constant.CLASSTYPE, TabActivity.class)).setup().get();
        assertEquals("药师咨询", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The content root's first child is the scroll container, and its first child is the
        // service text view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("药师服务："));
    }
}
