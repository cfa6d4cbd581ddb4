package decoding;

import callbacks.ResultCallback;

/**
 * Decodes a range of bytes and hands the result to the callback.
 */
public interface ByteDecoder {
    /**
     * Reads bytes[offset, offset + length) with the given hints; the result goes to the callback,
     * not a return value.
     */
    void decode(byte[] bytes, int offset, int length, DecodeHints hints, ResultCallback callback);
}
