package extractor;

/**
 * A table of a known or unknown duration that cannot seek.
 */
public final class FixedSeekTable implements SeekTable {
    public final long duration;

    public FixedSeekTable(long duration) {
        this.duration = duration;
    }

    @Override
    public long duration() {
        return duration;
    }

    @Override
    public boolean isSeekable() {
        // Never seekable, whatever the duration.
        return false;
    }
}
