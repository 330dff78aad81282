package com.zalveno.shlyy;

/**
 * The app's Application for tests. Robolectric calls onTerminate after every test, which a device never does, and
 * the app's onTerminate ends the process with System.exit; this one leaves the test JVM running.
 */
public class TestApplication extends com.zalveno.shlyy.common.model.CustomApplication {

    @Override
    public void onTerminate() {
        // no process exit under tests
    }
}
