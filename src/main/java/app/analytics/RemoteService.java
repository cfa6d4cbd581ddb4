package app.analytics;

import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * The remote measurement service.
 */
public interface RemoteService {
    /**
     * @return the app's conditional properties of that origin whose names start with the prefix.
     */
    List<Map<String, Object>> getConditionalProperties(String origin, String prefix, AppMetadata app)
            throws RemoteException;
}
