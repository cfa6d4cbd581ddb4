package imagepicker;

import java.util.List;
import java.util.Map;

/**
 * The app's side of the ImagePickerApi channels.
 */
public interface ImagePickerHandler {
    /**
     * source and options arrive as decoded maps; the returned list is the reply.
     */
    List pickImages(Map source, Map options);

    List pickVideos(Map source, Map options);

    List pickMedia(Map options);

    Map retrieveLostResults();
}
