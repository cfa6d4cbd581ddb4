package playback;

import media.Sequence;

public final class SourceEntry {
    /**
     * Mutable, so the entry can take a new sequence in place.
     */
    public Sequence sequence;
}
