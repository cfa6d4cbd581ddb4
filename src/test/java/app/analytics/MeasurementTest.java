/*
 * Exercises the measurement runtime under Robolectric. It covers component setup in the host, the
 * zone and locale reader, the DeferredTask and ServiceTask kinds, and the batch upload loop. It
 * also covers HttpTask fetches against a local HttpServer and conditional properties fetched from
 * a MeasurementService. JUnit makes a new instance for each test, so every test starts from a
 * fresh runtime, host and service. onWorker runs tasks on the runtime's worker thread, so tasks
 * that insist on that thread can pass.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzic;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /**
     * The runtime whose scheduler executor is the worker thread that onWorker submits to.
     */
    final MeasurementRuntime runtime = new MeasurementRuntime(RuntimeEnvironment.getApplication());
    final MeasurementHost host = new MeasurementHost(runtime);
    /**
     * DeferredTask runs through this service reach the host's analytics and config, as the checks
     * on host fields show.
     */
    final zzic service = new zzic(host);
    /**
     * App metadata for app.one with batchLoopEnabled set. The task kinds below read that flag back
     * from host.config.
     */
    final AppMetadata app = new AppMetadata("app.one", Map.of("batchLoopEnabled", true));

    /** Runs the task on the runtime's worker thread and rethrows what it throws. */
    void onWorker(Runnable task) throws Throwable {
        // Waiting on the future blocks the test until the task ends, for at most ten seconds. A
        // task that throws surfaces as an ExecutionException.
        try {
            runtime.scheduler.executor.submit(task).get(10, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Rethrowing the cause lets assertThrows and test failures see the task's own
            // exception instead of the wrapper.
            throw e.getCause();
        }
    }

    /**
     * Adds count batches for one app, all with the same creation time, straight onto the host's
     * analytics queue, bypassing any task.
     */
    void queueBatches(String appId, long createdMillis, int count) {
        for (int i = 0; i < count; i++) {
            host.analytics.batches.add(new UploadBatch(appId, createdMillis));
        }
    }

    @Test
    public void componentsInitializeOnceAndStoresNeedTheHostStarted() {
        // Building a component counts it on the host. The count is 4 at this point.
        DeferredInitializer component = new DeferredInitializer(host);
        assertEquals(4, host.componentCount);
        // Stores refuse reads before the host has started.
        assertThrows(IllegalStateException.class, component::getStats);
        assertThrows(IllegalStateException.class, host::verifyStarted);
        host.start();
        // Starting is not enough: verifyInitialized keeps failing until component.initialize has
        // run.
        assertThrows(IllegalStateException.class, host::verifyInitialized);
        component.initialize();
        // A second initialize throws, so a component can initialize only once.
        assertThrows(IllegalStateException.class, component::initialize);
        host.verifyInitialized();
        assertEquals(4, host.initializedCount);
        assertSame(host.stats, component.getStats());
        assertSame(host.config, component.getConfig());
        assertSame(host.analytics, component.getAnalytics());
        // Once the analytics store is cleared, its getter throws instead of returning null.
        host.analytics = null;
        assertThrows(IllegalStateException.class, component::getAnalytics);
    }

    @Test
    public void zoneLocaleInfoAfterInitialize() {
        // A +05:30 default zone gives an offset of 5 × 60 + 30 = 330 minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
        // Locale lowercases the language to fr, and the empty country leaves the tag as fr
        // followed by a dash.
        Locale.setDefault(new Locale("FR", ""));
        ZoneLocaleInfo info = new ZoneLocaleInfo(runtime);
        // Reading before initialize throws.
        assertThrows(IllegalStateException.class, info::getLocaleTag);
        info.initialize();
        assertEquals(330, info.getOffsetMinutes());
        assertEquals("fr-", info.getLocaleTag());
    }

    @Test
    public void deferredTaskKinds() throws Throwable {
        // Before the host starts, even kind 0 throws.
        assertThrows(IllegalStateException.class, () -> new DeferredTask(service, app, 0).run());
        host.start();
        // Kind 9 registers the app in analytics under its id.
        new DeferredTask(service, app, 9).run();
        assertSame(app, host.analytics.apps.get("app.one"));
        // Kinds 0 and 1 together leave one queued batch with the batch loop flag on.
        new DeferredTask(service, app, 0).run();
        new DeferredTask(service, app, 1).run();
        assertEquals(1, host.analytics.batches.size());
        assertTrue(host.config.isEnabled("app.one", Flags.batchLoopEnabled));
        // Kind 2 empties the queue and turns the flag off.
        new DeferredTask(service, app, 2).run();
        assertEquals(Arrays.asList(true, false), Arrays.asList(host.analytics.batches.isEmpty(),
                host.config.isEnabled("app.one", Flags.batchLoopEnabled)));
        // Kind 3 makes the app current, and kind 5 brings back one batch with the flag on. Both
        // run on the worker thread.
        onWorker(new DeferredTask(service, app, 3));
        assertSame(app, host.analytics.current);
        onWorker(new DeferredTask(service, app, 5));
        assertEquals(1, host.analytics.batches.size());
        assertTrue(host.config.isEnabled("app.one", Flags.batchLoopEnabled));
        // Off the worker thread, each of kinds 3 to 5 throws, so those kinds check which thread
        // runs them.
        for (int kind = 3; kind <= 5; kind++) {
            assertThrows(IllegalStateException.class, new DeferredTask(service, app, kind)::run);
        }
    }

    @Test
    public void batchLoopByCountAndByAge() throws Throwable {
        host.start();
        // Three fresh batches for app.one, plus two created at time 0 for app.two, five in all.
        queueBatches("app.one", System.currentTimeMillis(), 3);
        queueBatches("app.two", 0L, 2);
        // With only the app's own settings, kind 4 uploads nothing and all five batches stay
        // queued.
        onWorker(new DeferredTask(service, app, 4));
        assertEquals(5, host.analytics.batches.size());

        // Settings synced with a null app id. finishAfterBatches lets the next loop upload and
        // finish a round.
        host.syncAppSettings(new AppMetadata(null, Map.of("batchLoopEnabled", true, "finishAfterBatches", true)));
        onWorker(new DeferredTask(service, app, 4));
        // Three uploaded and 5 − 3 = 2 left, in one completed round.
        assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(host.stats.uploaded.size(),
                host.analytics.batches.size(), host.stats.completedRounds));

        // A batch 100 seconds old for app.one joins the two app.two batches from time 0, making
        // three queued.
        queueBatches("app.one", System.currentTimeMillis() - 100_000, 1);
        // Batching by age with maxAgeBatches 1 uploads a single batch, the fourth overall. The
        // queue drops from 3 to 2, and that upload belongs to app.two, whose batches are the
        // oldest.
        host.syncAppSettings(new AppMetadata(null, Map.of("batchLoopEnabled", true, "batchByAge", true,
                "maxAgeBatches", 1)));
        onWorker(new DeferredTask(service, app, 4));
        assertEquals(2, host.analytics.batches.size());
        assertEquals("app.two", host.stats.uploaded.get(3).appId);
        // The by-age round leaves the completed round count at 1.
        assertEquals(1, host.stats.completedRounds);
    }

    @Test
    public void httpTaskFetchesOnTheScheduler() throws Throwable {
        // Port 0 lets the system pick a free port, which is read back below to build the base url.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /ok answers 200. Every other path gets 404 with the same hello body.
            boolean found = exchange.getRequestURI().getPath().equals("/ok");
            exchange.sendResponseHeaders(found ? 200 : 404, 0);
            exchange.getResponseBody().write("hello".getBytes());
            exchange.close();
        });
        server.start();
        LinkedBlockingQueue<List<Object>> results = new LinkedBlockingQueue<>();
        NetworkClient client = new NetworkClient(runtime);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Three requests: one found, one missing, and a file url that is not HTTP.
        for (String url : new String[] {base + "/ok", base + "/missing", "file:///"}) {
            runtime.scheduler.post(new HttpTask(client, "tag", new URL(url), (tag, code, error, body, headers) -> {
                runtime.scheduler.assertOnWorker();
                // Each callback asserts it runs on the worker thread, then records code, error,
                // body text and whether headers came. Null error and body become empty strings.
                results.add(Arrays.asList(code, error == null ? "" : error, body == null ? "" : new String(body), headers != null));
            }));
        }
        assertEquals(Arrays.asList(200, "", "hello", true), results.poll(10, TimeUnit.SECONDS));
        // A 404 still reports its code, with a FileNotFoundException as the error.
        List<Object> missing = results.poll(10, TimeUnit.SECONDS);
        assertEquals(404, missing.get(0));
        assertTrue(missing.get(1) instanceof FileNotFoundException);
        // The file url gives no HTTP connection, so the error is an IOException with this message.
        assertEquals("Failed to obtain HTTP connection", ((IOException) results.poll(10, TimeUnit.SECONDS).get(1)).getMessage());
        server.stop(0);
    }

    @Test
    public void conditionalPropertiesFromTheService() throws Throwable {
        MeasurementService remote = new MeasurementService();
        // Two properties on the remote service. Only pre_a matches the prefix pre.
        remote.properties.add(new HashMap<>(Map.of("origin", "app", "name", "pre_a", "value", 1L)));
        remote.properties.add(new HashMap<>(Map.of("origin", "app", "name", "other")));
        AtomicReference<List<Bundle>> reference = new AtomicReference<>();
        // While the connector has no service, the fetch leaves the reference unset.
        onWorker(new HttpTask(new PropertyManager(runtime), reference, "app", "pre"));
        assertNull(reference.get());
        // Holding the reference's monitor before connecting means the wake-up from the fetch,
        // which completes on connect, cannot come before wait. The wait gives up after ten
        // seconds.
        synchronized (reference) {
            runtime.connector.connect(remote);
            reference.wait(10_000);
        }
        // Only pre_a came back, with its value 1.
        assertEquals(1L, reference.get().get(0).getLong("value"));

        AtomicReference<Bundle> received = new AtomicReference<>();
        // With the connector now connected, a direct fetch answers a bundle whose list holds
        // pre_a.
        new HttpTask(runtime.connector, "app", "pre", app, received::set).run();
        assertEquals("pre_a", ((Bundle) received.get().getParcelableArrayList("list").get(0)).getString("name"));

        MeasurementRuntime unconnected = new MeasurementRuntime(RuntimeEnvironment.getApplication());
        // A fresh runtime's connector has no service. The list comes back empty and a Measurement
        // log line reports it.
        new HttpTask(unconnected.connector, "app", "pre", app, received::set).run();
        assertTrue(received.get().getParcelableArrayList("list").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Measurement").get(0).msg.contains("not connected to service"));
    }

    @Test
    public void serviceTaskKinds() throws Throwable {
        onWorker(new ServiceTask(service, "Home", "owner", "HomeActivity", 5L, 0));
        // A null screen from another owner leaves Home in place. The next call shows that only the
        // owner who set it can clear it.
        onWorker(new ServiceTask(service, null, "other", null, 6L, 0));
        assertEquals("Home", host.currentScreen.screenName);
        onWorker(new ServiceTask(service, null, "owner", null, 7L, 0));
        assertNull(host.currentScreen);

        PropertyManager properties = new PropertyManager(runtime);
        // Kind 1 stores the origin, value and timestamp under the property name.
        new ServiceTask(properties, "level", "app", 3L, 8L, 1).run();
        assertEquals(Arrays.asList("app", 3L, 8L), properties.properties.get("level"));

        ScreenTracker tracker = new ScreenTracker(runtime);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Old");
        bundle.putString("screen_class", "OldActivity");
        bundle.putString("extra", "x");
        ScreenInfo next = new ScreenInfo(9L, "NextActivity", "Next");
        // Kind 2 logs a screen_view for next. It removes screen_name and screen_class from the
        // bundle, leaving only extra, and carries extra into the event params.
        new ServiceTask(tracker, bundle, null, next, 9L, 2).run();
        assertEquals(1, bundle.size());
        assertSame(next, tracker.current);
        Bundle params = tracker.events.get(0).params.toBundle();
        assertEquals(Arrays.asList("screen_view", "Next", "x"),
                Arrays.asList(tracker.events.get(0).name, params.getString("screen_name"), params.getString("extra")));
    }
}
