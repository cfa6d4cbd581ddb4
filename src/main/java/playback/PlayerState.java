package playback;

import media.Sequence;

import source.PeriodKey;

public final class PlayerState {
    public final Sequence sequence;
    public final PeriodKey periodKey;
    public final long position;
    /** The position last reported to the listeners; at first the state's own. */
    public long reportedPosition;

    public PlayerState(Sequence sequence, PeriodKey periodKey, long position) {
        this.sequence = sequence;
        this.periodKey = periodKey;
        this.position = position;
        this.reportedPosition = position;
    }
}
