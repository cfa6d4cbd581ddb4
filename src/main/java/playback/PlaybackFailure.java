package playback;

public final class PlaybackFailure extends Exception {
    /**
     * Checked, so deliver's callers must catch or declare it.
     */
    public PlaybackFailure(String message) {
        super(message);
    }
}
