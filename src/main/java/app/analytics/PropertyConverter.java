/*
 * Turns a list of property maps into a list of Bundles, one per map and in the same order, keeping
 * every key with a typed or text value.
 */
package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PropertyConverter {
    /**
     * Each property map as a Bundle; values other than strings, longs, doubles and booleans are
     * kept as their text.
     */
    public static ArrayList<Bundle> convertList(List<Map<String, Object>> properties) {
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (Map<String, Object> property : properties) {
            Bundle bundle = new Bundle();
            for (Map.Entry<String, Object> entry : property.entrySet()) {
                Object value = entry.getValue();
                // Only Long, Double and Boolean keep their type; an Integer 3 is not a Long, so it
                // falls through and is stored as the string "3".
                if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(entry.getKey(), (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), (Boolean) value);
                } else {
                    // A null value is stored as a null string under its key, not as the text
                    // "null".
                    bundle.putString(entry.getKey(), value == null ? null : value.toString());
                }
            }
            bundles.add(bundle);
        }
        return bundles;
    }
}
