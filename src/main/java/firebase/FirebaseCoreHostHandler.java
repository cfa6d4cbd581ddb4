package firebase;

import java.util.List;
import java.util.Map;

/**
 * The app's side of the FirebaseCoreHostApi channels.
 */
public interface FirebaseCoreHostHandler {
    /**
     * Results are plain maps and lists because the codec encodes only its base types.
     */
    Map initializeApp(String app, Map options);

    List initializeCore();

    Map optionsFromResource();
}
