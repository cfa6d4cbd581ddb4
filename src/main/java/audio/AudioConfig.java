package audio;

/**
 * Where and how to record: the output file, the sample rate and the channel count.
 */
public final class AudioConfig {
    public final String outputPath;
    /**
     * Samples per second.
     */
    public final int sampleRate;
    /**
     * Number of audio channels, e.g. 1 for mono.
     */
    public final int channels;

    public AudioConfig(String outputPath, int sampleRate, int channels) {
        this.outputPath = outputPath;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
