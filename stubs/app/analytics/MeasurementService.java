package app.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the remote measurement service: it keeps the conditional properties put into it
 * (maps with "origin" and "name") and answers those of an origin whose names start with a prefix.
 */
public final class MeasurementService implements RemoteService {
    public final List<Map<String, Object>> properties = new ArrayList<>();

    @Override
    public List<Map<String, Object>> getConditionalProperties(String origin, String prefix, AppMetadata app) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> property : properties) {
            if (origin.equals(property.get("origin")) && ((String) property.get("name")).startsWith(prefix)) {
                found.add(property);
            }
        }
        return found;
    }
}
