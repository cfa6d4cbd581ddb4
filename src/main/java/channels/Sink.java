package channels;

/**
 * Where a stream's values go.
 */
public interface Sink {
    /**
     * Called once for each value the stream emits.
     */
    void send(Object value);
}
