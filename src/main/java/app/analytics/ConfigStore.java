package app.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings by app id (null: the host's own) and flag name; a flag not set has its default.
 */
public final class ConfigStore extends InitializableComponent {
    public final Map<String, Map<String, Object>> values = new HashMap<>();

    public ConfigStore(MeasurementHost host) {
        super(host);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }

    public void syncAppSettings(AppMetadata app) {
        // A copy, so later changes to the app's map do not reach the store; each sync replaces all
        // earlier values of that app.
        values.put(app.appId, new HashMap<>(app.settings));
    }

    public boolean isEnabled(String appId, Flag flag) {
        // A flag whose value or default is not a Boolean throws ClassCastException here.
        return (Boolean) get(appId, flag);
    }

    public int getInt(String appId, Flag flag) {
        // Needs an Integer value, e.g. maxBatches with its default 10.
        return (Integer) get(appId, flag);
    }

    private Object get(String appId, Flag flag) {
        // An unknown app id reads as no settings, so every flag gets its default.
        return flag.get(values.getOrDefault(appId, Collections.emptyMap()).get(flag.name));
    }
}
