/*
 * Runs TaskRunnable and MixedRunnable, which choose their work from a kind number and the objects
 * passed in, through each kind under Robolectric, and checks what each kind does to those objects.
 * Most tests record callbacks in the seen list and compare it at the end. Each test gets its own
 * empty list because JUnit builds a new instance for every test method. Work that a task posts to
 * the main looper is run with idle() or idleFor before the assertions. The recording test runs its
 * task on its own thread and stops it from the test thread.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import analytics.Collector;
import analytics.ErrorEvent;
import analytics.EventStamp;
import analytics.TextEvent;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.view.View;
import android.widget.FrameLayout;

import androidx.profileinstaller.ProfileInstallerInitializer;

import audio.AudioConfig;

import batch.Batch;

import checks.Checks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.internal.measurement.v4;
import com.google.android.gms.internal.measurement.y4_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import components.DeferredProvider;
import components.SetProvider;

import concurrent.ScheduledResult;
import concurrent.ThreadSpec;

import effects.DefaultController;
import effects.EffectEntry;
import effects.EffectSet;
import effects.Operation;

import events.Event;

import executor.DartExecutor;

import extractor.FixedSeekTable;

import inject.ValueSource;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.systemchannels.PlatformChannel;
import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugin.platform.SystemUiListener;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import layout.LayoutRelay;

import media.AudioSettings;
import media.Descriptor;
import media.Dimensions;
import media.Sequence;

import messaging.MethodChannel;
import messaging.StandardMethodCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;

import playback.CompositeSequence;
import playback.Engine;
import playback.EngineListener;
import playback.FocusManager;
import playback.PendingMessage;
import playback.PlaybackFailure;
import playback.PlayerState;
import playback.SourceEntry;
import playback.StateUpdate;

import playlist.Tracker;

import policy.Violation;

import recorder.RecorderListener;
import recorder.RecordingTask;
import recorder.StateSink;

import session.SessionManager;
import session.SessionRef;

import source.LoadingPeriod;
import source.PeriodKey;

import stream.AudioStream;

import streaming.StreamChunk;
import streaming.StreamSource;
import streaming.StreamTask;

import window.LayoutInfo;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
    /**
     * Equals Long.MIN_VALUE + 1. The seek table test both passes it in and expects it back as a
     * duration.
     */
    static final long UNSET = -9223372036854775807L;
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects every value that the tests' callbacks deliver, in order, so one assertEquals checks
     * both which callbacks fired and their order.
     */
    final List<Object> seen = new ArrayList<>();

    /**
     * Builds and runs the task on the calling thread, so anything the task throws reaches the
     * caller directly; assertThrows depends on this.
     */
    static void run(Object first, Object second, int kind) {
        new TaskRunnable(first, second, kind).run();
    }

    /**
     * Runs the main looper's tasks that are due now, so handler-posted work is done before the
     * test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first MixedRunnable, with -3, reaches deliverFailure. Kind 0 delivers the typeface. The
     * stream's first run, made before any sink is set, adds nothing and does not throw. Only the
     * run made after the sink is set adds its 5. Kind 3 hands on the very byte array given, so the
     * list holds that same array instance.
     */
    @Test
    public void fontCallbacksAndStreamSinks() {
        Checks checks = new Checks() {
            public void deliverTypeface(Typeface typeface) {
                seen.add(typeface);
            }

            public void deliverFailure(int reason) {
                seen.add(reason);
            }
        };
        new MixedRunnable(-3, 0, checks).run();
        run(checks, Typeface.DEFAULT, 0);
        AudioStream stream = new AudioStream();
        new MixedRunnable(5, 3, stream).run();
        stream.sink = seen::add;
        new MixedRunnable(5, 3, stream).run();
        byte[] buffer = {1};
        run(stream, buffer, 3);
        assertEquals(Arrays.asList(-3, Typeface.DEFAULT, 5, buffer), seen);
    }

    /**
     * Speech is built with AudioSettings(1) and music with null; only index 1 goes to music. Trace
     * of states: -3→3, -3 on music→4, -2→3, 1→2, 7→2 (unknown, logged only), -1→1. The six changes
     * yield four listener values, 0, 0, 1 and -1. The final -1 on speech abandons focus with
     * speech's own listener.
     */
    @Test
    public void focusChangesReachTheManager() {
        AudioManager audio = context.getSystemService(AudioManager.class);
        Handler main = new Handler(Looper.getMainLooper());
        FocusManager speech = new FocusManager(audio, main, seen::add, new AudioSettings(1));
        FocusManager music = new FocusManager(audio, main, seen::add, null);
        int[] states = new int[6];
        int[] changes = {-3, -3, -2, 1, 7, -1};
        for (int i = 0; i < changes.length; i++) {
            FocusManager manager = i == 1 ? music : speech;
            manager.listener.onAudioFocusChange(changes[i]);
            // Idles after every change so that each state is read after that change's posted work
            // has run.
            idle();
            states[i] = manager.state;
        }
        assertArrayEquals(new int[] {3, 4, 3, 2, 2, 1}, states);
        assertEquals(Arrays.asList(0, 0, 1, -1), seen);
        assertSame(speech.listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
        assertEquals("Unknown focus change type: 7", ShadowLog.getLogsForTag("AudioFocusManager").get(0).msg);
    }

    /**
     * Settling to 3 sets the state while the weak reference still holds the view. After the
     * reference is cleared, a request for 5 leaves the state at 3, because there is no view to
     * move.
     */
    @Test
    public void sideSheetSettlesOnlyALiveView() {
        SideSheetBehavior behavior = new SideSheetBehavior(new View(context));
        new MixedRunnable(3, 2, behavior).run();
        assertEquals(3, behavior.state);
        behavior.p.clear();
        new MixedRunnable(5, 2, behavior).run();
        assertEquals(3, behavior.state);
    }

    @Test
    public void systemUiChangeReachesDart() {
        FlutterJNI jni = new FlutterJNI();
        // Plays Dart's handler for flutter/platform and records each call decoded with the
        // standard codec as [method, [arguments]].
        jni.dartHandlers.put("flutter/platform", (message, reply) -> seen.add(StandardMethodCodec.INSTANCE.decodeMessage(message)));
        MethodChannel channel = new MethodChannel(new DartExecutor(jni), "flutter/platform", StandardMethodCodec.INSTANCE, null);
        SystemUiListener listener = new SystemUiListener(new PlatformPlugin(new PlatformChannel(channel)));
        // Value 0 is sent to Dart as systemUIChange with true, and 4 as systemUIChange with false.
        new MixedRunnable(0, 4, listener).run();
        new MixedRunnable(4, 4, listener).run();
        assertEquals(Arrays.asList(Arrays.asList("SystemChrome.systemUIChange", Arrays.asList(true)),
                Arrays.asList("SystemChrome.systemUIChange", Arrays.asList(false))), seen);
    }

    /**
     * Kind 1 uses the controller to remove the removed owner's view from the container. Kind 2
     * applies every entry of the set. State 3 makes hidden's view GONE, and an owner that has no
     * view set is passed over without an error.
     */
    @Test
    public void operationsApplyTheirStatesToViews() {
        FrameLayout container = new FrameLayout(context);
        Operation.Owner removed = new Operation.Owner();
        Operation.Owner hidden = new Operation.Owner();
        removed.view = new View(context);
        hidden.view = new View(context);
        container.addView(removed.view);
        run(new DefaultController(container), new Operation(removed, 1), 1);
        run(new EffectSet(Arrays.asList(new EffectEntry(new Operation(hidden, 3)),
                new EffectEntry(new Operation(new Operation.Owner(), 2)))), container, 2);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, hidden.view.getVisibility());
    }

    /**
     * Kind 4 logs under FragmentStrictMode naming the fragment, then throws the same violation
     * object it was given.
     */
    @Test
    public void violationIsLoggedAndThrown() {
        Violation violation = new Violation("no disk reads");
        assertSame(violation, assertThrows(Violation.class, () -> run("MainFragment", violation, 4)));
        assertEquals("Policy violation with PENALTY_DEATH in MainFragment",
                ShadowLog.getLogsForTag("FragmentStrictMode").get(0).msg);
    }

    /**
     * Offsets of "a" are 500 in the part. With pendingUpdates at 2, the first update leaves the
     * engine's sequence unchanged. After the second, the entry holds the part. Only two events are
     * published. Kind 4 on the top key gives 2000 + 500 = 2500. Kind 5 on the child key keeps 700,
     * with no offset added. The kind-6 update publishes nothing.
     */
    @Test
    public void stateUpdatesPublishOnceSettled() {
        PeriodKey top = new PeriodKey("a", false);
        PeriodKey child = new PeriodKey("a", true);
        Sequence part = new Sequence();
        part.offsets.put("a", 500L);
        CompositeSequence sequence = new CompositeSequence(part);
        Engine engine = new Engine(new PlayerState(new Sequence(), top, 0));
        engine.entries.add(new SourceEntry());
        engine.listeners.listeners.add((code, invocation) -> seen.add(Arrays.asList(code, invocation.kind, invocation.value)));
        engine.pendingUpdates = 2;
        run(engine, new StateUpdate(1, true, 4, new PlayerState(sequence, top, 2000)), 6);
        assertFalse(engine.state.sequence == sequence);
        run(engine, new StateUpdate(1, false, 0, new PlayerState(sequence, top, 2000)), 6);
        assertSame(part, engine.entries.get(0).sequence);
        run(engine, new StateUpdate(0, true, 5, new PlayerState(sequence, child, 700)), 6);
        run(engine, new StateUpdate(0, true, 6, new PlayerState(sequence, child, 700)), 6);
        assertEquals(Arrays.asList(Arrays.asList(11, 4, 2500L), Arrays.asList(11, 5, 700L)), seen);
        // An update with an empty sequence resets the selected index from 3 to -1.
        engine.selectedIndex = 3;
        run(engine, new StateUpdate(0, false, 0, new PlayerState(new Sequence(), top, 0)), 6);
        assertEquals(-1, engine.selectedIndex);
        // With two entries, an update whose sequence has one part is rejected with
        // IllegalStateException.
        engine.entries.add(new SourceEntry());
        assertThrows(IllegalStateException.class,
                () -> run(engine, new StateUpdate(0, false, 0, new PlayerState(sequence, top, 0)), 6));
    }

    /**
     * Kind 7 hands the payload to the message's target. A PlaybackFailure thrown by the target
     * comes back wrapped in a RuntimeException as its cause. The failed message adds nothing to
     * seen.
     */
    @Test
    public void workerRethrowsAFailedDelivery() {
        playback.Worker worker = new playback.Worker();
        run(worker, new PendingMessage((type, payload) -> seen.add(payload), 1, "ok"), 7);
        RuntimeException error = assertThrows(RuntimeException.class, () -> run(worker, new PendingMessage((type, payload) -> {
            throw new PlaybackFailure("renderer gone");
        }, 2, null), 7));
        assertEquals("renderer gone", error.getCause().getMessage());
        assertEquals(Arrays.asList("ok"), seen);
    }

    /**
     * Each kind reaches the collector with its own code. Kind 8 sends the text "cue" with kind 0
     * as 1012. Kind 15 sends the error as 1030. Kind 17 sends "decoder" with kind 1 as 1019. Kind
     * 16 skips the collector: the listeners get the size, and the engine stores it.
     */
    @Test
    public void rendererEventsReachTheCollectorAndListeners() {
        EventStamp stamp = new EventStamp();
        Engine engine = new Engine(null);
        engine.collector = new Collector() {
            public EventStamp currentEvent() {
                return stamp;
            }

            public void dispatch(EventStamp at, int code, Object event) {
                seen.add(code);
                seen.add(event instanceof TextEvent ? ((TextEvent) event).text + ((TextEvent) event).kind
                        : ((ErrorEvent) event).error);
            }
        };
        engine.listeners.listeners.add((code, invocation) -> seen.add(invocation.value));
        y4_2 holder = new y4_2(new EngineListener(engine));
        Exception error = new Exception();
        Dimensions size = new Dimensions();
        run(holder, "cue", 8);
        run(holder, error, 15);
        run(holder, "decoder", 17);
        run(holder, size, 16);
        assertEquals(Arrays.asList(1012, "cue0", 1030, error, 1019, "decoder1", size), seen);
        assertSame(size, engine.dimensions);
    }

    /**
     * The session is acquired only when the manager has an active count and the ref is not
     * released. Neither of the first two runs meets both conditions, so both leave the session
     * null. The third acquires a session holding the descriptor and registers the ref once with
     * the manager.
     */
    @Test
    public void sessionIsAcquiredOnlyWhileActiveAndReferenced() {
        SessionManager manager = new SessionManager(Looper.getMainLooper());
        SessionRef ref = new SessionRef(manager, "player");
        Descriptor descriptor = new Descriptor();
        run(ref, descriptor, 9);
        assertNull(ref.session);
        manager.activeCount = 1;
        ref.released = true;
        run(ref, descriptor, 9);
        assertNull(ref.session);
        ref.released = false;
        run(ref, descriptor, 9);
        assertSame(descriptor, ref.session.descriptor);
        assertEquals(Arrays.asList(ref), manager.references);
    }

    /**
     * Kind 10 marks the chunk's bundle pending and posts its load. Idling runs the load, which
     * reads the temp file's text into the bundle and clears pending.
     */
    @Test
    public void playlistRefreshPostsItsLoad() throws Exception {
        File file = File.createTempFile("playlist", ".m3u8");
        Files.writeString(file.toPath(), "#EXTM3U");
        Uri uri = Uri.fromFile(file);
        Tracker tracker = new Tracker();
        playlist.Bundle bundle = new playlist.Bundle(uri, new Handler(Looper.getMainLooper()));
        tracker.bundles.put(uri, bundle);
        StreamTask task = new StreamTask();
        task.holder.value = new StreamSource(tracker);
        run(task, new StreamChunk(uri), 10);
        assertTrue(bundle.pending);
        idle();
        assertFalse(bundle.pending);
        assertEquals("#EXTM3U", bundle.playlist);
    }

    /**
     * For a preparing period with metadata, kind 13 wraps the table rather than keeping it. The
     * wrapper reports UNSET while the period records 5000, data kind 1 and prepared. The first
     * listener is never called, since seen ends with only the second's value. For the prepared
     * period, a table of UNSET duration gives data kind 7 and reports unbounded as true.
     */
    @Test
    public void seekTablesSetThePeriodUp() {
        LoadingPeriod preparing = new LoadingPeriod((duration, seekable, unbounded) -> seen.add(duration), true);
        preparing.metadata = "id3";
        FixedSeekTable table = new FixedSeekTable(5000);
        run(preparing, table, 13);
        assertNotSame(table, preparing.seekTable);
        assertEquals(Arrays.asList(UNSET, 5000L, 1, true), Arrays.asList(preparing.seekTable.duration(),
                preparing.duration, preparing.dataKind, preparing.prepared));
        LoadingPeriod prepared = new LoadingPeriod((duration, seekable, unbounded) -> seen.add(unbounded), false);
        prepared.prepared = true;
        run(prepared, new FixedSeekTable(UNSET), 13);
        assertEquals(7, prepared.dataKind);
        assertEquals(Arrays.asList(true), seen);
    }

    /**
     * Kind 18 schedules the profile write on the main looper. Nothing is logged by 4999 ms, and
     * the install message is logged by 5999 ms, so the write falls in that window.
     */
    @Test
    public void profileIsWrittenFiveToSixSecondsLater() throws Exception {
        // Points sourceDir at an empty temp file so that the install has an existing apk path to
        // work from.
        context.getApplicationInfo().sourceDir = File.createTempFile("base", ".apk").getPath();
        run(new ProfileInstallerInitializer(), context, 18);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg.startsWith("Installing profile for"));
    }

    /**
     * Each kind passes its value to its receiver unchanged. Kind 5 reads the source, kind 19
     * relays the layout, and kind 23 gives the event to the entry's key. Kind 26 calls the handler
     * with null. Kind 27 sends a loader's result to setResult and its exception's message to
     * setError. Kind 12 stores the list's items in the batch.
     */
    @Test
    public void valuesAreHandedOn() throws Exception {
        run((common.Source) () -> "read", (callbacks.Receiver) seen::add, 5);
        Batch batch = new Batch();
        run(batch, Arrays.asList("x", "y"), 12);
        LayoutInfo layout = new LayoutInfo();
        run(new LayoutRelay(seen::add), layout, 19);
        Event event = new Event();
        run(new AbstractMap.SimpleEntry<>((events.EventHandler) seen::add, null), event, 23);
        run((g1_2) seen::add, null, 26);
        tasks.Completion completion = new tasks.Completion() {
            public void setResult(Object result) {
                seen.add(result);
            }

            public void setError(Exception error) {
                seen.add(error.getMessage());
            }
        };
        run((calls.Loader) () -> "loaded", completion, 27);
        run((calls.Loader) () -> {
            throw new Exception("load failed");
        }, completion, 27);
        assertEquals(Arrays.asList("read", layout, event, null, "loaded", "load failed"), seen);
        assertEquals(Arrays.asList("x", "y"), batch.items);
        JobInfoSchedulerService service = new JobInfoSchedulerService();
        // Kind 20 leaves the job service finished.
        run(service, null, 20);
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    /**
     * The first kind-21 run sets the delegate to the supplier and clears the handler; a second run
     * throws IllegalStateException. For kind 22, while values is null the supplier is queued in
     * pending; once values exists, the supplied "value" is added to it.
     */
    @Test
    public void providersThreadsAndFutures() throws Exception {
        DeferredProvider provider = new DeferredProvider(new playback.DeferredHandler() { });
        ValueSource supplier = () -> "value";
        run(provider, supplier, 21);
        assertEquals(Arrays.asList(supplier, null), Arrays.asList(provider.delegate, provider.handler));
        assertThrows(IllegalStateException.class, () -> run(provider, supplier, 21));
        SetProvider set = new SetProvider();
        run(set, supplier, 22);
        set.values = new HashSet<>();
        run(set, supplier, 22);
        assertEquals(Arrays.asList(supplier, "value"), Arrays.asList(set.pending.iterator().next(), set.values.iterator().next()));

        // Kind 24 runs the runnable on the calling thread at priority 10, so the runnable reads
        // 10.
        run(new ThreadSpec(10, StrictMode.ThreadPolicy.LAX), (Runnable) () -> seen.add(Process.getThreadPriority(Process.myTid())), 24);
        assertEquals(Arrays.asList(10), seen);
        ScheduledResult done = new ScheduledResult();
        ScheduledResult failed = new ScheduledResult();
        // Kind 25 completes the holder's result with the callable's 42, or completes it
        // exceptionally when the callable throws.
        run((Callable<Object>) () -> 42, new v4(0, done), 25);
        run((Callable<Object>) () -> {
            throw new IllegalStateException("no result");
        }, new v4(0, failed), 25);
        assertEquals(42, done.get());
        assertTrue(failed.isCompletedExceptionally());
    }

    /**
     * Every read returns its full size filled with 7, so any written byte must equal 7.
     */
    @Test
    public void recordingWritesTheAudioReadToItsFile() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                Arrays.fill(buffer, offset, offset + size, (byte) 7);
                return size;
            }
        });
        File output = File.createTempFile("recording", ".pcm");
        StateSink sink = new StateSink() {
            public void emit(int state) {
                seen.add(state);
            }

            public void error(Exception error) {
                seen.add(error.getClass().getSimpleName());
            }
        };
        RecordingTask recording = new RecordingTask(new AudioConfig(output.getPath(), 8000, 1), new RecorderListener(sink));
        CountDownLatch started = new CountDownLatch(1);
        // Runs on a separate thread because the task keeps recording until stop() is called from
        // the test thread.
        Thread thread = new Thread(new TaskRunnable(recording, started, 28));
        thread.start();
        // Waits for the task to count the latch down before polling the file.
        started.await();
        // Polls until some audio is on disk, so stop() comes after at least one write.
        while (output.length() == 0) {
            Thread.sleep(5);
        }
        recording.stop();
        thread.join();
        byte[] written = Files.readAllBytes(output.toPath());
        assertTrue(written.length > 0 && written[0] == 7);

        // A path under a regular file cannot be opened. The sink gets FileNotFoundException and
        // then state 3, after the first run's 1 and 3.
        run(new RecordingTask(new AudioConfig(output.getPath() + "/missing", 8000, 1), new RecorderListener(sink)),
                new CountDownLatch(1), 28);
        assertEquals(Arrays.asList(1, 3, "FileNotFoundException", 3), seen);
    }
}
