package com.weldemex.kuozhi.core.ui.study.assessment;

import android.app.Activity;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Placeholder for a screen of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class MainAssessmentActivity extends Activity {

    @Subscribe
    public void onReceiveMessage(MessageEvent event) {
    }
}
