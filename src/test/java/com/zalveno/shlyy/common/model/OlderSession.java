package com.zalveno.shlyy.common.model;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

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
}
