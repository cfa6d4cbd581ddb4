package imagepicker;

import messaging.PigeonMessageCodec;

/**
 * Arguments travel as lists and maps, so this API adds no types of its own.
 */
public final class ImagePickerCodec extends PigeonMessageCodec {
    /**
     * Shared instance; the codec keeps no state.
     */
    public static final ImagePickerCodec INSTANCE = new ImagePickerCodec();
}
