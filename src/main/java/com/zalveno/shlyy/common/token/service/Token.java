package com.zalveno.shlyy.common.token.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalveno.shlyy.common.activity.SuperActionBarActivity;

/**
 * Connection that starts token refreshing each time the service connects.
 */
public class Token implements ServiceConnection {
    private SuperActionBarActivity activity;
    private long mils;
    private ServiceToken.CusBinder binder = null;

    public Token(SuperActionBarActivity activity, long mils) {
        this.activity = activity;
        this.mils = mils;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cached on the first connect and cleared on disconnect. Every connect
        // schedules a refresh timer in place of the earlier one.
        if (binder == null) {
            binder = (ServiceToken.CusBinder) service;
        }
        binder.refreshToken(activity, mils);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder=null;
    }
}
