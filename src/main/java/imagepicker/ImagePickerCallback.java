package imagepicker;

import channels.PigeonCallback;

import java.util.List;
import java.util.Map;

public final class ImagePickerCallback extends PigeonCallback<ImagePickerHandler> {
    public ImagePickerCallback(ImagePickerHandler handler, int index) {
        super(handler, index);
    }

    @Override
    protected Object call(List<Object> arguments) {
        // 0 images and 1 videos take [source, options], 2 media takes [options], any other index
        // retrieves lost results.
        switch (index) {
            case 0:
                return handler.pickImages((Map) arguments.get(0), (Map) arguments.get(1));
            case 1:
                return handler.pickVideos((Map) arguments.get(0), (Map) arguments.get(1));
            case 2:
                return handler.pickMedia((Map) arguments.get(0));
            default:
                return handler.retrieveLostResults();
        }
    }
}
