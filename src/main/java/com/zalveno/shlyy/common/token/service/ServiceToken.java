/*
 * Bound service whose binder runs a repeating background Timer that keeps the logged-in user's
 * token fresh. A client connection receives the CusBinder and calls refreshToken with an activity
 * and a period. On each tick the timer reads the activity's login user and sends its token to
 * LoginTool.refresh with a Handler on the main looper. The handler parses the reply as JSON into
 * the common Token model and passes it back to LoginTool only when its code is "10000". Unbinding
 * cancels the timer, so refreshes run only while a client is bound.
 */
package com.zalveno.shlyy.common.token.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.GsonTool;
import com.zalveno.shlyy.common.util.Log;
import com.zalveno.shlyy.common.util.LoginTool;
import com.zalveno.shlyy.user.model.User;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceToken extends Service {

    /**
     * One binder per service instance is returned to every client, so all clients share its single
     * timer.
     */
    CusBinder binder=new CusBinder();
    static final String TAG = "com.zalveno.service";

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cancelling stops future ticks. Nulling the field means the next refreshToken starts
        // without cancelling a dead timer.
        if (binder.timer != null) {
            binder.timer.cancel();
            binder.timer = null;
        }
        return super.onUnbind(intent);
    }

    public class CusBinder extends Binder {

        private Timer timer;

        /**
         * Each call replaces any earlier Timer with its own. It first fires after mils milliseconds and then repeats
         * every mils milliseconds, so 60000 gives one refresh per minute.
         */
        public void refreshToken(final SuperActionBarActivity activity, long mils) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread. A tick with no logged-in user does nothing
                    // and waits for the next period.
                    User user = activity.getcApp().getLoginUser();
                    if (user != null) {
                        // The Handler is tied to the activity's main looper, so handleMessage and
                        // the follow-up refresh run on the UI thread.
                        LoginTool.refresh(user.getToken(), new Handler(activity.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                Log.d(TAG, "token"+msg.obj);
                                com.zalveno.shlyy.common.model.Token token = GsonTool.fromJson(String.valueOf(msg.obj),
                                        com.zalveno.shlyy.common.model.Token.class);
                                if (token != null) {
                                    // A reply that fails to parse gives null from GsonTool, and
                                    // any code other than "10000" is ignored, so the stored token
                                    // changes only on success.
                                    if ("10000".equals(token.getCode())) {
                                        Log.d(TAG, "更新token");
                                        LoginTool.refresh(activity, token);
                                    }
                                }
                            }
                        });
                    }
                }
            }, mils, mils);
        }
    }
}
