package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recorded apps, the current one, and the batches queued for upload.
 */
public final class AnalyticsStore extends InitializableComponent {
    public final Map<String, AppMetadata> apps = new HashMap<>();
    /**
     * Kept in the order queued; processBatch uploads the first batch that matches.
     */
    public final List<UploadBatch> batches = new ArrayList<>();
    /**
     * Set by MeasurementHost.loadAppData; null while no app is loaded or the loaded id was never
     * registered.
     */
    public AppMetadata current;

    public AnalyticsStore(MeasurementHost host) {
        super(host);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }
}
