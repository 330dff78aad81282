/*
 * Static helpers wrap Context.bindService and unbindService. They do nothing for a null connection
 * and swallow any exception, so callers get no sign that a bind or unbind failed.
 */
package com.zalveno.shlyy.common.token.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class BindService {

    public static void bindService(Context context, Class<?> cls, ServiceConnection conn) {
        try {
            if (conn != null) {
                Intent intent = new Intent(context, cls);
                // BIND_AUTO_CREATE starts the service if it is not already running, for as long as
                // this binding lasts.
                context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    public static void unBindService(Context context, ServiceConnection conn) {
        try {
            if (conn != null) {
                context.unbindService(conn);
            }
        } catch (Exception e) {
        }
    }
}
