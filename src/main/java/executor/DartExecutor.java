package executor;

import app.analytics.TaskQueue;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import messaging.BinaryMessenger;

/**
 * The messenger between the platform's channels and Dart, through the engine.
 */
public final class DartExecutor implements BinaryMessenger {
    public final FlutterJNI jni;
    /**
     * Concurrent, so handlers can be set and looked up from different threads.
     */
    public final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    public DartExecutor(FlutterJNI jni) {
        this.jni = jni;
        // Registered in the constructor, so messages from Dart reach handlers as soon as the
        // executor exists.
        jni.setPlatformMessageHandler(this::handleMessageFromDart);
    }

    @Override
    public TaskQueue createTaskQueue() {
        return new TaskQueue();
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // callback may be null when no reply is wanted, as MethodChannel.invokeMethod passes.
        jni.dispatchPlatformMessage(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            // With a queue, the stored wrapper posts each message, so the handler runs later on
            // the queue's thread, not the caller's.
            handlers.put(channel, taskQueue == null ? handler
                    : (message, reply) -> taskQueue.post(() -> handler.onMessage(message, reply)));
        }
    }

    /**
     * Runs the channel's handler for a message from Dart; a channel with no handler answers null.
     */
    public void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            // An unbound channel still replies, with null, so the sender's reply callback runs.
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
