package playback;

import media.Sequence;

import source.PeriodKey;

public final class PlayerState {
    public final Sequence sequence;
    public final PeriodKey periodKey;
    /**
     * Fixed at creation; reportedPosition starts equal to it and may change later.
     */
    public final long position;
    /** The state's own position, which a later update's position is compared with. */
    public long reportedPosition;

    public PlayerState(Sequence sequence, PeriodKey periodKey, long position) {
        this.sequence = sequence;
        this.periodKey = periodKey;
        this.position = position;
        this.reportedPosition = position;
    }
}
