/*
 * Posts a player Event to the default EventBus, where every handler registered for Event receives
 * it.
 */
package com.zalrerex.player.util;

import com.zalrerex.player.entity.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void postEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
