/*
 * On each received broadcast it asks Tools.getNetWorkInfo for a network code and shows a toast.
 * Code 0 shows the twoorthree string, code 1 a fixed WiFi-enabled message, and any other code the
 * start_wifi string.
 */
package com.zalveno.shlyy.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.util.Tools;

public class NetWorkBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = Tools.getNetWorkInfo(context);
        switch (i) {
            case 0:
                ToastTool.show(context, R.string.twoorthree);
                break;
            case 1:
                ToastTool.show(context, "已开启WiFi");

                break;
            default:
                ToastTool.show(context, R.string.start_wifi);
        }
    }
}
