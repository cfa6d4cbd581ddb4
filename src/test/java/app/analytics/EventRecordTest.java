/*
 * Checks that EventRecord converts to and from AnalyticsEvent while keeping its own copy of the
 * params bundle. It also checks that initDisplay creates one shared record, which follows the
 * display's refresh rate into FlutterJNI and its own frame timestamp. The static fields are
 * cleared first so each run starts with no record.
 */
package app.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class EventRecordTest {
    @Test
    public void convertsEventsAndCopiesTheirParams() {
        Bundle bundle = new Bundle();
        bundle.putString("item", "book");
        EventRecord record = EventRecord.fromEvent(new AnalyticsEvent("purchase", new EventParams(bundle), "app", 42L));
        // The source bundle is changed after conversion, yet the record still shows book, so
        // fromEvent copies the params.
        bundle.putString("item", "changed");
        assertEquals("origin=app,name=purchase,params=Bundle[{item=book}]", record.toString());

        AnalyticsEvent event = record.toEvent();
        assertEquals("purchase", event.name);
        assertEquals("app", event.origin);
        assertEquals(42L, event.timestamp);
        // toEvent also hands out a copy, so editing the event's bundle leaves the record's item at
        // book.
        event.params.bundle.putString("item", "other");
        assertEquals("book", ((Bundle) record.params).getString("item"));
    }

    @Test
    public void initDisplayReadsTheRefreshRateOnceAndFollowsDisplayChanges() {
        EventRecord.instance = null;
        EventRecord.displayListener = null;
        DisplayManager displayManager = RuntimeEnvironment.getApplication().getSystemService(DisplayManager.class);
        FlutterJNI jni = new FlutterJNI();
        EventRecord record = EventRecord.initDisplay(displayManager, jni);

        FlutterJNI later = new FlutterJNI();
        // A second initDisplay returns the existing record but still writes the current refresh
        // rate into the new FlutterJNI.
        assertSame(record, EventRecord.initDisplay(displayManager, later));
        // The refresh rate written here is the one in effect now, before the display changes
        // below.
        assertEquals(displayManager.getDisplay(0).getRefreshRate(), later.refreshRateFPS, 0f);

        shadowOf(displayManager.getDisplay(0)).setRefreshRate(120f);
        ShadowDisplayManager.changeDisplay(0, "+land");
        // Display change callbacks are delivered on the main looper, so it must be idled before
        // the new rate lands.
        shadowOf(Looper.getMainLooper()).idle();
        // The first FlutterJNI also gets the new rate, so the listener updates the one passed in
        // the first call, not only the latest.
        assertEquals(120f, jni.refreshRateFPS, 0f);
        // The frame period in nanoseconds: 1e9 / 120 truncates to 8,333,333.
        assertEquals(8_333_333L, record.timestamp);
    }
}
