package com.weldemex.kuozhi.core.ui.message.imList;

import android.app.Activity;

import com.weldemex.kuozhi.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Placeholder for a screen of the larger app that is not in this code: it holds only the event
 * handlers that ESEventBusIndex names.
 */
public class FriendListActivity extends Activity {

    @Subscribe(sticky = true)
    public void onReceiveMessage(MessageEvent event) {
    }
}
