package messaging;

import java.nio.ByteBuffer;

/**
 * Turns a channel's messages into bytes and back.
 */
public interface MessageCodec {
    /**
     * The codecs here decode a null buffer to null.
     */
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
