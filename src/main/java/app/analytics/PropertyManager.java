package app.analytics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user properties: each name's origin, value and time.
 */
public final class PropertyManager extends RuntimeComponent {
    /**
     * Each value is the list [origin, value, time].
     */
    public final Map<String, List<Object>> properties = new HashMap<>();

    public PropertyManager(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * A null value removes the property.
     */
    public void setProperty(String name, String origin, Object value, long time) {
        if (value == null) {
            properties.remove(name);
        } else {
            // Replaces any earlier entry of that name. Arrays.asList is fixed-size: elements can
            // be set but not added or removed.
            properties.put(name, Arrays.asList(origin, value, time));
        }
    }
}
