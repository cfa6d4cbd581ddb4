package effects;

public final class EffectEntry {
    public final Operation operation;

    /**
     * Wraps one operation and adds no state of its own.
     */
    public EffectEntry(Operation operation) {
        this.operation = operation;
    }
}
