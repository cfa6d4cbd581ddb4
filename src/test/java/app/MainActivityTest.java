/*
 * Launches MainActivity under Robolectric and sends it restoration method calls, encoded with
 * StandardMethodCodec as the Dart side would send them. After a recreate, it checks the refresh
 * rate that reached the engine. callFromDart reads the reply right after sending, so the reply
 * must arrive before sendFromDart returns. EventRecord's static state is cleared first, so display
 * setup from another test cannot carry over.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.hardware.display.DisplayManager;
import android.view.Display;

import app.analytics.EventRecord;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import messaging.StandardMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches MainActivity and talks to it as the Dart side would.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static List<?> callFromDart(MainActivity activity, String method, Object arguments) {
        AtomicReference<ByteBuffer> reply = new AtomicReference<>();
        // The reply callback stores the raw reply buffer, which is decoded below as a list.
        activity.jni.sendFromDart("flutter/restoration",
                StandardMethodCodec.INSTANCE.encodeMethodCall(method, arguments), reply::set);
        return (List<?>) StandardMethodCodec.INSTANCE.decodeMessage(reply.get());
    }

    @Test
    public void restorationRoundTripsAndRefreshRateReachesTheEngine() {
        // EventRecord keeps a static instance and display listener. Without resetting them,
        // initDisplay would hand back a record left by an earlier test.
        EventRecord.instance = null;
        EventRecord.displayListener = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // A successful put replies with a one-element list.
        assertEquals(1, callFromDart(activity, "put", new byte[] {1, 2, 3}).size());
        Map<?, ?> restored = (Map<?, ?>) callFromDart(activity, "get", null).get(0);
        assertEquals(true, restored.get("enabled"));
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) restored.get("data"));
        // clear replies null rather than a list.
        assertNull(callFromDart(activity, "clear", null));
        // Recreating runs the activity's display setup again on the new instance, which the checks
        // below read.
        activity = controller.recreate().get();

        Display display = activity.getSystemService(DisplayManager.class).getDisplay(0);
        assertEquals(display.getRefreshRate(), activity.jni.refreshRateFPS, 0f);
        // The timestamp is the frame period in nanoseconds. At 60 fps it would be 1e9 / 60,
        // truncated to 16,666,666.
        assertEquals((long) (1e9 / display.getRefreshRate()), activity.display.timestamp);
    }
}
