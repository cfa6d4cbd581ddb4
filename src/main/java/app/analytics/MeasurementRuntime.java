package app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import time.WallClock;

/**
 * What the measurement components share: the app, its scheduler, clock, log and utilities, and
 * the connection to the remote measurement service.
 */
public final class MeasurementRuntime {
    public final String appId;
    /**
     * Shared, not copied: buildAppMetadata(true) hands out this very map.
     */
    public final Map<String, Object> settings = new HashMap<>();
    public final TaskQueue scheduler = new TaskQueue();
    public final WallClock clock = new WallClock();
    public final MeasurementLog log = new MeasurementLog();
    public final MeasurementUtils utils = new MeasurementUtils();
    public final ServiceConnector connector;

    public MeasurementRuntime(Context context) {
        // The app id is the package name.
        this.appId = context.getPackageName();
        // Field initializers have run by now, so the connector finds the scheduler, log and utils
        // set.
        this.connector = new ServiceConnector(this);
        // Initializes exactly once here; a second initialize on the connector throws.
        connector.initialize();
    }

    public ServiceConnector getConnector() {
        return connector;
    }

    /**
     * @throws IllegalStateException when the component was not created.
     */
    public static void checkAvailable(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
