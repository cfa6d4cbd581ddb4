package media;

/**
 * How audio plays; in mode 1 (speech) a short focus loss pauses it rather than ducking.
 */
public final class AudioSettings {
    public final int mode;

    /**
     * mode is kept as given; nothing here checks its range.
     */
    public AudioSettings(int mode) {
        this.mode = mode;
    }
}
