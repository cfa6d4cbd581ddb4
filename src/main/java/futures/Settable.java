package futures;

public interface Settable {
    /**
     * Completes with a value, or through fail with an error.
     */
    boolean complete(Object value);

    void fail(Throwable error);
}
