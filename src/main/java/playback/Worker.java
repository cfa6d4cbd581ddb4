package playback;

/**
 * Delivers pending messages to their targets.
 */
public final class Worker {
    public static void deliver(PendingMessage message) throws PlaybackFailure {
        // Runs on the caller's thread; a failure propagates to the caller.
        message.target.handleMessage(message.type, message.payload);
    }
}
