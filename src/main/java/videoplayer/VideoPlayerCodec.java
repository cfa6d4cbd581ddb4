package videoplayer;

import messaging.PigeonMessageCodec;

/**
 * Arguments travel as lists and maps, so this API adds no types of its own.
 */
public final class VideoPlayerCodec extends PigeonMessageCodec {
    /**
     * One shared instance, adding no types beyond the base codec's.
     */
    public static final VideoPlayerCodec INSTANCE = new VideoPlayerCodec();
}
