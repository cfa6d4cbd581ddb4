package playback;

/**
 * A message waiting for delivery to its target.
 */
public final class PendingMessage {
    public interface Target {
        /**
         * May throw PlaybackFailure, which Worker.deliver passes on to its caller.
         */
        void handleMessage(int type, Object payload) throws PlaybackFailure;
    }

    public final Target target;
    public final int type;
    public final Object payload;

    public PendingMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
