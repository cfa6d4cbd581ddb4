package streaming;

/**
 * A task of a stream; its holder gives the source once there is one.
 */
public final class StreamTask {
    public static final class Holder {
        /**
         * Null until the source exists; readers must check before use.
         */
        public StreamSource value;
    }

    public final Holder holder = new Holder();
}
