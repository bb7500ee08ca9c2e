package com.weldemex.kuozhi.core;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import school.SchoolServer;

/**
 * Runs each test in the app that the host started, pointed at a fresh stand-in school server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestSupport {

    protected SchoolServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = SchoolServer.start(0);
        WeldemexApp.app.setApiUrl(mServer.getApiUrl());
    }

    @After
    public void stopServer() {
        mServer.stop();
        // The app installs the default bus once per process; each test starts a new app.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Runs the main looper, as answers arrive from the server, until condition holds.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out");
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Taps the row at position, laid out on screen.
     */
    protected static void clickItem(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        click(recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The stand-in's record of kind key (as named in its data file) with that id.
     */
    protected static JsonObject record(String key, int id) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/school-data.json"))) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray(key)) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(key + " " + id);
    }

    /**
     * utilcode shows its toasts in a view of its own.
     */
    protected static String latestToast() {
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    protected static Intent nextStartedActivity(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
