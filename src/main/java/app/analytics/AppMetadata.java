package app.analytics;

import java.util.Map;

/**
 * An app, with the settings the host syncs for it.
 */
public final class AppMetadata {
    public final String appId;
    /**
     * Held as given; ConfigStore.syncAppSettings copies it when storing.
     */
    public final Map<String, Object> settings;

    public AppMetadata(String appId, Map<String, Object> settings) {
        this.appId = appId;
        this.settings = settings;
    }
}
