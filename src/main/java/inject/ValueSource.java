package inject;

public interface ValueSource {
    /**
     * Called each time the value is needed; the type is up to the source.
     */
    Object get();
}
