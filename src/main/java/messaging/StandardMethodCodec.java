package messaging;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;

/**
 * Method calls and their replies as {@link PigeonMessageCodec} lists: a call is [method, arguments],
 * a success [result].
 */
public final class StandardMethodCodec extends PigeonMessageCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec();

    public ByteBuffer encodeMethodCall(String method, Object arguments) {
        // Arrays.asList allows null, so a call with no arguments encodes as [method, null].
        return encodeMessage(Arrays.asList(method, arguments));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // singletonList keeps a null result, so success(null) encodes as [null].
        return encodeMessage(Collections.singletonList(result));
    }
}
