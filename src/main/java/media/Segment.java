package media;

public final class Segment {
    /**
     * Set by Sequence.fillSegment to a period's offset in its sequence.
     */
    public long offset;
}
