package decoding;

public final class DecodedResult {
    public final Object value;

    /**
     * Holds whatever a decoder produced; the value may be of any type.
     */
    public DecodedResult(Object value) {
        this.value = value;
    }
}
