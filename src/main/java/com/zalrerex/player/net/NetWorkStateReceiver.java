/*
 * On each broadcast received, reads the current network state through NetMonitor and posts it as
 * an Event through EventBusUtil.
 */
package com.zalrerex.player.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dcacc.app.R;
import com.zalrerex.player.entity.Event;
import com.zalrerex.player.util.EventBusUtil;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int netWorkState = NetMonitor.getNetWorkState(context);
        // The resource id serves as the event's code, and the state integer is its payload.
        EventBusUtil.postEvent(new Event<>(R.bool.time_stretching_default, netWorkState));
    }
}
