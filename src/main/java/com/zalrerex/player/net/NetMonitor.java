/*
 * Reports the kind of the device's active connection as one of three int codes. The value is read
 * fresh from ConnectivityManager on every call, with nothing cached.
 */
package com.zalrerex.player.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetMonitor {

    /**
     * These codes are sent as Event data, and the app test compares them directly.
     */
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    /**
     * The connected network's kind: NETWORK_WIFI, NETWORK_MOBILE, or NETWORK_NONE when there is
     * none (or it is of another kind).
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network not yet connected both count as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        return NETWORK_NONE;
    }
}
