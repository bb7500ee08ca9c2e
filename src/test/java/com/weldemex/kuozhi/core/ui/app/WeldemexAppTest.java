/*
 * Checks app-wide wiring in the app that each test starts. The tests expect a connectivity
 * broadcast to yield an Event carrying the NetMonitor kind, the channel to be dcacc, and the
 * subscriber index to resolve and reach a started screen. The test subscribes itself on the
 * default bus and collects Event and NoSubscriberEvent into one list, so that list shows both what
 * was posted and whether any post went unheard.
 */
package com.weldemex.kuozhi.core.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dcacc.app.R;
import com.weldemex.kuozhi.core.ESEventBusIndex;
import com.weldemex.kuozhi.core.ServerTestSupport;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.ui.study.goods.CategoryCourseActivity;
import com.weldemex.kuozhi.core.util.AppChannelHelper;
import com.zalrerex.player.entity.Event;
import com.zalrerex.player.net.NetMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeldemexAppTest extends ServerTestSupport {

    /**
     * Both handlers share this list, so its size counts every delivery of either kind and its
     * order follows posting order.
     */
    private final List<Object> mEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(Event<Integer> event) {
        mEvents.add(event);
    }

    /**
     * EventBus posts NoSubscriberEvent when an event finds no handler, so an entry here means some
     * post went unheard.
     */
    @Subscribe
    public void onNoSubscriber(NoSubscriberEvent event) {
        mEvents.add(event);
    }

    @Test
    public void postsTheNetworkStateOnEachConnectivityBroadcast() {
        // Registration lasts for this test only, since ServerTestSupport clears the default bus
        // after each test.
        EventBus.getDefault().register(this);
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> mEvents.size() == 1);
        // A null active network takes NetMonitor's first branch and yields NETWORK_NONE.
        shadowOf(manager).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> mEvents.size() == 2);

        assertEquals(R.bool.time_stretching_default, ((Event<?>) mEvents.get(0)).getCode());
        assertEquals(NetMonitor.NETWORK_WIFI, ((Event<?>) mEvents.get(0)).getData());
        assertEquals(R.bool.time_stretching_default, ((Event<?>) mEvents.get(1)).getCode());
        assertEquals(NetMonitor.NETWORK_NONE, ((Event<?>) mEvents.get(1)).getData());
    }

    @Test
    public void readsTheChannelFromTheManifest() {
        assertEquals(AppChannelHelper.Channel.dcacc, AppChannelHelper.getChannelName());
    }

    @Test
    public void everyIndexEntryResolvesAndAStartedScreenGetsMessages() {
        Map<Class<?>, SubscriberInfo> index = ReflectionHelpers.getStaticField(ESEventBusIndex.class, "SUBSCRIBER_INDEX");
        // The index is expected to name 31 subscriber classes.
        assertEquals(31, index.size());
        for (SubscriberInfo info : index.values()) {
            // Throws when a named handler is missing from its class.
            assertTrue(info.getSubscriberMethods().length > 0);
        }
        // The default bus must report exactly one index, the one the app installs.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryCourseActivity.class)
                .putExtra("specified_sort", "recommendedSeq");
        CategoryCourseActivity activity = Robolectric.buildActivity(CategoryCourseActivity.class, intent).setup().get();
        // setup() takes the activity through its start, and by then it has registered itself.
        assertTrue(EventBus.getDefault().isRegistered(activity));
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new MessageEvent<>("hello", 1));
        // This test has no MessageEvent handler, and the no-subscriber notice is delivered during
        // post. If the activity had no handler, a NoSubscriberEvent would already be in mEvents,
        // so an empty list shows the message found a subscriber.
        assertTrue(mEvents.isEmpty());
    }
}
