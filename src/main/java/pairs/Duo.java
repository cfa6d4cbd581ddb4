package pairs;

public final class Duo {
    public final Object first;
    public final Object second;

    /**
     * Either item may be null; what each holds is the caller's meaning, as in EncoderFactory.
     */
    public Duo(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
