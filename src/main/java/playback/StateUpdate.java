package playback;

/**
 * A new state, with how many pending operations it settles and, when it has one, its
 * discontinuity reason.
 */
public final class StateUpdate {
    public final int count;
    public final boolean hasReason;
    /**
     * Meaningful only when hasReason is true.
     */
    public final int reason;
    public final PlayerState state;

    public StateUpdate(int count, boolean hasReason, int reason, PlayerState state) {
        this.count = count;
        this.hasReason = hasReason;
        this.reason = reason;
        this.state = state;
    }
}
