package com.weldemex.kuozhi.core.ui.app;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.weldemex.kuozhi.core.ESEventBusIndex;
import com.weldemex.kuozhi.core.R;
import com.zalrerex.player.net.NetWorkStateReceiver;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's start. Sign-in is not in this code: token stays whatever the app was given.
 */
public class WeldemexApp extends Application {

    public static WeldemexApp app;

    public String token;

    private String mApiUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // utilcode also tracks the activities from here, for ActivityUtils.getTopActivity.
        Utils.init(this);
        EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
        mApiUrl = getString(R.string.api_url);
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The school server's base URL, ending in "/".
     */
    public String getApiUrl() {
        return mApiUrl;
    }

    public void setApiUrl(String apiUrl) {
        mApiUrl = apiUrl;
    }
}
