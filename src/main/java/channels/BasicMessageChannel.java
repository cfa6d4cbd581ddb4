/*
 * Wraps a named messenger channel with a codec. Outgoing messages and handler replies are encoded
 * before they reach the messenger, and incoming messages and replies are decoded before they reach
 * the caller. The optional task queue is passed along when a handler is set.
 */
package channels;

import app.analytics.TaskQueue;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

/**
 * Messages of any codec's values on a named channel.
 */
public final class BasicMessageChannel {
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    public interface Reply {
        void reply(Object reply);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;
    public final TaskQueue taskQueue;
    public final int flags;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec) {
        // Uses no task queue and zero flags.
        this(messenger, name, codec, null, 0);
    }

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, TaskQueue taskQueue,
                               int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
        this.flags = flags;
    }

    /**
     * A null handler unbinds the channel.
     */
    public void setMessageHandler(MessageHandler handler) {
        // The task queue, null from the short constructor, goes to the messenger with the handler;
        // a null handler is passed on as null, not wrapped.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) ->
                handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value))),
                taskQueue);
    }

    public void send(Object message, Reply callback) {
        // With a null callback no reply decoder is made, and null goes to the messenger.
        messenger.send(name, codec.encodeMessage(message),
                callback == null ? null : reply -> callback.reply(codec.decodeMessage(reply)));
    }
}
