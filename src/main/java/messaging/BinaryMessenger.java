package messaging;

import app.analytics.TaskQueue;

import java.nio.ByteBuffer;

/**
 * Sends encoded messages to Dart and runs the handlers of the channels Dart sends on.
 */
public interface BinaryMessenger {
    interface BinaryMessageHandler {
        /**
         * message may be null; the codecs here decode null to null.
         */
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        /**
         * A null reply means no answer, as for a channel with no handler or an unimplemented
         * method.
         */
        void reply(ByteBuffer reply);
    }

    TaskQueue createTaskQueue();

    /**
     * callback may be null when no reply is needed.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /**
     * A null handler unbinds the channel; with a task queue, the handler runs on its thread.
     */
    void setMessageHandler(String channel, BinaryMessageHandler handler, TaskQueue taskQueue);
}
