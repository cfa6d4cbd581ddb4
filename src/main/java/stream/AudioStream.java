package stream;

import channels.Sink;

/**
 * An audio stream; what it produces goes to its sink, when it has one.
 */
public final class AudioStream {
    /**
     * Null until a sink is set; nothing here requires one.
     */
    public Sink sink;
}
