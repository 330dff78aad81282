/*
 * Checks that the hospital guide screen, once set up, loads the guide page into its WebView and
 * shows the home_hospital_cont string as its title.
 */
package com.zalveno.shlyy.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.zalveno.shlyy.AppTest;
import com.zalveno.shlyy.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HospitalGuideTest extends AppTest {

    @Test
    public void guidePageLoadsTheHospitalsGuide() {
        HospitalGuideActivity activity = Robolectric.buildActivity(HospitalGuideActivity.class).setup().get();

        // getLastLoadedUrl reports the URL of the most recent loadUrl call on this WebView.
        assertEquals("http://wechat.clinic.example/patient/1010/guide/index.jsp",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.home_hospital_cont),
                ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }
}
