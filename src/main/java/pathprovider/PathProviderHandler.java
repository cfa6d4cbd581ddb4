package pathprovider;

import java.util.List;

/**
 * The app's side of the PathProviderApi channels.
 */
public interface PathProviderHandler {
    String getTemporaryPath();

    String getApplicationSupportPath();

    String getApplicationDocumentsPath();

    String getApplicationCachePath();

    String getExternalStoragePath();

    List getExternalCachePaths();

    /**
     * directory is boxed, so it may be null when the sender passes none.
     */
    List getExternalStoragePaths(Long directory);
}
