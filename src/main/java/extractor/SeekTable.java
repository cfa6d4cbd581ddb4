package extractor;

public interface SeekTable {
    /**
     * Duration and seekability are reported separately; FixedSeekTable has a duration but never
     * seeks.
     */
    long duration();

    boolean isSeekable();
}
