/*
 * Drives the PigeonHandlers setup functions through FlutterJNI the way the Dart side would. Each
 * message is encoded with the API's codec and sent with sendFromDart, and the test waits for the
 * decoded reply. Handlers are dynamic proxies that record the method called, the thread it ran on
 * and the canned result. This lets assertDispatch check that each channel name reaches the handler
 * method of that name and replies with a one-element list of its result. Other tests cover the
 * settings channel, byte decoding, message forwarding, the sqflite handler factory and the name
 * and flag helpers.
 */
package app.platform;

import static app.platform.PigeonHandlers.*;
import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import channels.BasicMessageChannel;

import database.SqfliteDatabaseHandler;

import executor.DartExecutor;

import firebase.FirebaseAppHostHandler;
import firebase.FirebaseCoreHostCodec;
import firebase.FirebaseCoreHostHandler;

import imagepicker.ImagePickerCodec;
import imagepicker.ImagePickerHandler;

import io.flutter.embedding.engine.FlutterJNI;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import messaging.MessageCodec;
import messaging.PigeonMessageCodec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pathprovider.PathProviderHandler;

import registrants.PluginRegistrantA;
import registrants.PluginRegistrantB;

import urllauncher.UrlLauncherCodec;
import urllauncher.UrlLauncherHandler;

import util.Payload;
import util.SimpleLogger;

import values.NullableValue;

import videoplayer.VideoPlayerCodec;
import videoplayer.VideoPlayerHandler;

@RunWith(RobolectricTestRunner.class)
public class PigeonHandlersTest {
    /**
     * Each test gets its own FlutterJNI and executor, so channels set up in one test do not answer
     * in another.
     */
    final FlutterJNI jni = new FlutterJNI();
    final DartExecutor executor = new DartExecutor(jni);
    /**
     * Proxy calls can run on queue threads, so these fields are volatile to make the writes
     * visible to the test thread.
     */
    volatile String lastCall;
    volatile Thread lastThread;
    volatile Object lastResult;

    /** A handler of the caller's: every method answers by its return type, and refuses a "fail" argument. */
    <T> T handler(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            lastCall = method.getName();
            lastThread = Thread.currentThread();
            // Any argument equal to fail makes the call throw, which lets tests check error
            // replies.
            if (args != null && Arrays.asList(args).contains("fail")) {
                throw new IllegalStateException("refused " + lastCall);
            }
            Class<?> returns = method.getReturnType();
            // Canned results by return type: a String gives a slash followed by the method name,
            // Boolean gives true, Long gives 7, and a List or Map holds the name. Any other type,
            // void included, gives null.
            lastResult = returns == String.class ? "/" + lastCall : returns == Boolean.class ? true
                    : returns == Long.class ? 7L : returns == List.class ? Collections.singletonList(lastCall)
                    : returns == java.util.Map.class ? Collections.singletonMap("method", lastCall) : null;
            return lastResult;
        }));
    }

    /** Sends a message on the channel as Dart would and waits for the reply. */
    Object call(String channel, MessageCodec codec, Object message) throws Exception {
        CompletableFuture<Object> reply = new CompletableFuture<>();
        // The reply callback completes the future, so this works whether the handler answers
        // inline or from another thread.
        jni.sendFromDart(channel, codec.encodeMessage(message), r -> reply.complete(codec.decodeMessage(r)));
        // The five-second limit makes a channel that never replies fail the test instead of
        // hanging it.
        return reply.get(5, TimeUnit.SECONDS);
    }

    /** Each channel reaches the handler method of the same name and answers its result. */
    void assertDispatch(String prefix, MessageCodec codec, String... methods) throws Exception {
        for (String method : methods) {
            // Three nulls fill every argument slot a handler reads, openUrlInApp using the most at
            // three, and casting null to any type succeeds.
            Object reply = call(prefix + method, codec, Arrays.asList(null, null, null));
            assertEquals(method, lastCall);
            // A success reply is a one-element list, for example [true] for canLaunchUrl.
            assertEquals(Collections.singletonList(lastResult), reply);
        }
    }

    @Test
    public void firebaseAppHostApi() throws Exception {
        setupFirebaseAppHost(executor, handler(FirebaseAppHostHandler.class));
        assertDispatch("dev.flutter.pigeon.FirebaseAppHostApi.", new PigeonMessageCodec(),
                "setAutomaticDataCollectionEnabled", "setAutomaticResourceManagementEnabled", "delete");
        // Setting up again with no handler leaves delete answering null.
        setupFirebaseAppHost(executor, null);
        assertNull(call("dev.flutter.pigeon.FirebaseAppHostApi.delete", new PigeonMessageCodec(), null));
    }

    @Test
    public void firebaseCoreApi() throws Exception {
        setupFirebaseCore(executor, handler(FirebaseCoreHostHandler.class));
        assertDispatch("dev.flutter.pigeon.FirebaseCoreHostApi.", FirebaseCoreHostCodec.INSTANCE,
                "initializeApp", "initializeCore", "optionsFromResource");
    }

    @Test
    public void pathProviderApiRunsOnItsQueues() throws Exception {
        setupPathProvider(executor, handler(PathProviderHandler.class));
        assertDispatch("dev.flutter.pigeon.PathProviderApi.", new PigeonMessageCodec(), "getTemporaryPath",
                "getApplicationSupportPath", "getApplicationDocumentsPath", "getApplicationCachePath",
                "getExternalStoragePath", "getExternalCachePaths", "getExternalStoragePaths");
        // The last handler call ran off the test thread, so these channels dispatch on a
        // background queue.
        assertNotEquals(Thread.currentThread(), lastThread);
    }

    @Test
    public void urlLauncherApiAnswersAnErrorListWhenTheHandlerThrows() throws Exception {
        setupUrlLauncher(executor, handler(UrlLauncherHandler.class));
        String prefix = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.";
        assertDispatch(prefix, UrlLauncherCodec.INSTANCE,
                "canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView");
        // A throwing handler yields a list of the exception's simple class name, its message and
        // null details.
        assertEquals(Arrays.asList("IllegalStateException", "refused canLaunchUrl", null),
                call(prefix + "canLaunchUrl", UrlLauncherCodec.INSTANCE, Arrays.asList("fail")));
    }

    @Test
    public void imagePickerApiQueuesAllButPickMedia() throws Exception {
        setupImagePickerApi(executor, handler(ImagePickerHandler.class));
        String prefix = "dev.flutter.pigeon.image_picker_android.ImagePickerApi.";
        assertDispatch(prefix, ImagePickerCodec.INSTANCE, "pickImages", "pickVideos", "retrieveLostResults");
        // The first three methods ran on a queue thread, not the test thread.
        assertNotEquals(Thread.currentThread(), lastThread);
        assertDispatch(prefix, ImagePickerCodec.INSTANCE, "pickMedia");
        // pickMedia, unlike the others, runs on the calling thread.
        assertEquals(Thread.currentThread(), lastThread);
    }

    @Test
    public void videoPlayerApiKeepsEachIndexWithItsName() throws Exception {
        setupVideoPlayerApi(executor, handler(VideoPlayerHandler.class));
        // The names follow indexes 0 to 10 of VideoPlayerCallback's switch in order, so a swapped
        // index would fail here.
        assertDispatch("dev.flutter.pigeon.video_player_android.AndroidVideoPlayerApi.", VideoPlayerCodec.INSTANCE,
                "initialize", "setMixWithOthers", "create", "dispose", "setLooping", "setVolume",
                "setPlaybackSpeed", "play", "position", "seekTo", "pause");
    }

    @Test
    public void settingsChannelSendsJsonToDart() throws Exception {
        CompletableFuture<String> received = new CompletableFuture<>();
        // A Dart-side handler captures what the platform sends. The message is decoded as UTF-8
        // JSON text.
        jni.dartHandlers.put("flutter/settings", (message, reply) ->
                received.complete(StandardCharsets.UTF_8.decode(message).toString()));
        new SettingsChannel(executor).channel.send(Collections.singletonMap("textScaleFactor", 1.5), null);
        assertEquals(1.5, new JSONObject(received.get(5, TimeUnit.SECONDS)).getDouble("textScaleFactor"), 0);
    }

    @Test
    public void decodeBytesWaitsForTheDecodersResult() {
        // The decoder answers from a new thread, yet decodeBytes returns the result, so it waits
        // for it. Offset 1 and length 2 of abcd give bc.
        assertEquals("bc", decodeBytes((bytes, offset, length, hints, callback) -> new Thread(() ->
                callback.onResult(new String(bytes, offset, length, StandardCharsets.UTF_8))).start(),
                "abcd".getBytes(StandardCharsets.UTF_8), 1, 2).value);
    }

    @Test
    public void sendMessageAndBindHandlerForward() throws Exception {
        AtomicReference<List<Object>> sent = new AtomicReference<>();
        Payload payload = new Payload();
        // sendMessage passes its number as the message id and always uses 0 for flags here.
        sendMessage((id, flags, message) -> sent.set(Arrays.asList(id, flags, message)), payload, 9);
        assertEquals(Arrays.asList(9, 0, payload), sent.get());

        // The bound channel echoes back whatever it receives.
        jni.dartHandlers.put("bound", (message, reply) -> reply.reply(message));
        PigeonMessageCodec codec = new PigeonMessageCodec();
        // A message on handler is answered with [5, hi]: the id 5 and the message go through the
        // bound channel and return as its echo.
        bindHandler(new BasicMessageChannel(executor, "bound", codec), 5,
                new BasicMessageChannel(executor, "handler", codec));
        assertEquals(Arrays.asList(5, "hi"), call("handler", codec, "hi"));
    }

    @Test
    public void createSqfliteHandlerByStrategy() {
        // Strategy 1 gives a SimpleLogger that keeps the source version. Strategy 2 gives a
        // SqfliteDatabaseHandler named Sqflite that starts with an empty queue, worker map and
        // idle list.
        assertEquals(3, ((SimpleLogger) createSqfliteHandler(1, 3)).sourceVersion);
        SqfliteDatabaseHandler first = (SqfliteDatabaseHandler) createSqfliteHandler(2, 4);
        SqfliteDatabaseHandler second = (SqfliteDatabaseHandler) createSqfliteHandler(2, 4);
        assertEquals(Arrays.asList("Sqflite", 2, 4, true), Arrays.asList(first.name, first.strategy,
                first.sourceVersion, first.queue.isEmpty() && first.workerMap.isEmpty() && first.idleWorkers.isEmpty()));
        // Each call builds its own queue, so handlers share no work state.
        assertNotSame(first.queue, second.queue);
    }

    @Test
    public void viewStateAndRegistrants() {
        String state = appendViewState(new RecyclerView(RuntimeEnvironment.getApplication()),
                new StringBuilder("state:"));
        // appendViewState adds a space after the given prefix and ends with the child count, 0 for
        // an empty RecyclerView.
        assertTrue(state, state.startsWith("state: ") && state.endsWith("children:0"));
        assertTrue(getCandidatePlugins().next() instanceof PluginRegistrantA);
        assertTrue(getRegistrants().next() instanceof PluginRegistrantB);
    }

    @Test
    public void nameAndFlagHelpers() {
        // Each helper maps its index or mask to the value at the same position. For example,
        // rotationDegrees(4) is 270, extractCodeMask(0x1FF) is 0x180 and combineFlags(1, 0, 0, 0)
        // is 0x81.
        assertEquals(Arrays.asList("DROP_OLDEST", "null", "BASELINE", "dark", "SystemUiMode.edgeToEdge",
                "TextCapitalization.none", "TextInputType.none", "CENTER_Y", 270, 0x180, 64, 0x81, true, true, false),
                Arrays.asList(overflowModeName(2), directoryTypeName(12), layoutAttributeName(8), themeName(2),
                        systemUiModeName(4), textCapitalizationName(4), textInputTypeName(11), alignmentName(9),
                        rotationDegrees(4), extractCodeMask(0x1FF), maskFlag(0xFF), combineFlags(1, 0, 0, 0),
                        isCenteredOrEnd(12, false), isCenteredOrEnd(3, true), isCenteredOrEnd(3, false)));
        validateAll(0, 1, 2, 3, 4);
        requireNull(null);
        // A single negative value among the arguments makes validateAll throw.
        assertThrows(IllegalArgumentException.class, () -> validateAll(0, 1, 2, 3, -1));
        // requireNull throws ClassCastException for any value that is not null.
        assertThrows(ClassCastException.class, () -> requireNull(new NullableValue()));
        // Indexes with no entry, rotation 5 and theme 3, throw NullPointerException rather than
        // returning a default.
        assertThrows(NullPointerException.class, () -> rotationDegrees(5));
        assertThrows(NullPointerException.class, () -> themeName(3));
    }
}
