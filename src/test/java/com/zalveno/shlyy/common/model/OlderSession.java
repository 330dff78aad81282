package com.zalveno.shlyy.common.model;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.zalveno.shlyy.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** How the older screens are opened: the Intent their callers build. */
public final class OlderSession {

    private OlderSession() {
    }

    /** The Intent SuperActionBarActivity.setBundle builds: the parameter map (key/value pairs) in a BundleParam. */
    public static Intent intent(Context from, Class<?> screen, Object... keyValues) {
        Map<String, Object> param = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            param.put((String) keyValues[i], keyValues[i + 1]);
        }
        return intent(from, screen, param);
    }

    public static Intent intent(Context from, Class<?> screen, Map<String, Object> param) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.SERIALIZABLE, new BundleParam().convert(param));
        return new Intent(from, screen).putExtra(Constant.BUNDLE, bundle);
    }

    /**
     * On an older search screen (inspection reports, outpatient records): types the number, picks the date in the
     * app's date dialog, searches; returns the Intent the screen starts.
     */
    public static Intent searchByNumberAndDate(Activity search, String number, int year, int month, int day) {
        ((TextView) search.findViewById(R.id.inspect_num)).setText(number);
        search.findViewById(R.id.inspect_date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        search.findViewById(R.id.inspect_search).performClick();
        return shadowOf(search).getNextStartedActivity();
    }
}
