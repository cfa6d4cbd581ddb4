package dispatch;

/**
 * One event for a listener: its kind and its value.
 */
public final class Invocation {
    public final int kind;
    public final Object value;

    /**
     * Kind and value mean what the sender makes them; Engine sends a discontinuity reason and a
     * position.
     */
    public Invocation(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
