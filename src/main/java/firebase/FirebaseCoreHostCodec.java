package firebase;

import messaging.PigeonMessageCodec;

/**
 * Arguments travel as lists and maps, so this API adds no types of its own.
 */
public final class FirebaseCoreHostCodec extends PigeonMessageCodec {
    /**
     * Shared instance; the codec keeps no state.
     */
    public static final FirebaseCoreHostCodec INSTANCE = new FirebaseCoreHostCodec();
}
