package decoding;

public final class DecodeHints {
    /**
     * The shared instance for decoding with no hints; the class has no state.
     */
    public static final DecodeHints DEFAULT_HINTS = new DecodeHints();
}
