package source;

import extractor.SeekTable;

/**
 * A period whose media is being loaded; it is prepared once its seek table is there.
 */
public final class LoadingPeriod {
    public interface Listener {
        void onSourceInfo(long duration, boolean seekable, boolean unbounded);
    }

    public final Listener listener;
    public final boolean hasLength;
    public Object metadata;
    public SeekTable seekTable;
    public long duration;
    public boolean unbounded;
    public int dataKind;
    public boolean prepared;

    public LoadingPeriod(Listener listener, boolean hasLength) {
        this.listener = listener;
        this.hasLength = hasLength;
    }

    public void prepareIfReady() {
        // Only the seek table gates this; duration and metadata may still be unset, and prepared
        // never reverts here.
        if (seekTable != null) {
            prepared = true;
        }
    }
}
