package com.weldemex.kuozhi.core.ui.study.download.v2;

import android.app.Activity;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Placeholder for a screen of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class CourseCacheManagerActivity extends Activity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloudUpdatePlayerMessage(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloudReplayMessage(MessageEvent event) {
    }
}
