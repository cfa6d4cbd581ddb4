package app.analytics;

import java.util.Iterator;
import java.util.Objects;

import time.WallClock;

/**
 * Runs the measurement operations for apps, keeping their data in its three stores.
 */
public final class MeasurementHost {
    public final MeasurementRuntime runtime;
    /**
     * verifyInitialized compares this with initializedCount; they are not changed in this class.
     */
    public int componentCount;
    public int initializedCount;
    public StatsStore stats;
    public ConfigStore config;
    public AnalyticsStore analytics;
    public boolean started;
    public String currentScreenOwner;
    public ScreenInfo currentScreen;

    public MeasurementHost(MeasurementRuntime runtime) {
        this.runtime = runtime;
        this.stats = new StatsStore(this);
        this.config = new ConfigStore(this);
        this.analytics = new AnalyticsStore(this);
    }

    /**
     * Stores initialize in this order, and started is set only after all three return, so a throw
     * leaves the host unstarted.
     */
    public void start() {
        stats.initialize();
        config.initialize();
        analytics.initialize();
        started = true;
    }

    public void verifyStarted() {
        if (!started) {
            throw new IllegalStateException("Host not started");
        }
    }

    /**
     * @throws IllegalStateException while a component created for this host is uninitialized.
     */
    public void verifyInitialized() {
        // Equal counts pass, including both zero.
        if (initializedCount != componentCount) {
            throw new IllegalStateException("Not all components initialized");
        }
    }

    public static void checkComponent(InitializableComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        // Null is rejected first, so checkInitialized is never called on null.
        component.checkInitialized();
    }

    public TaskQueue getWorker() {
        return runtime.scheduler;
    }

    public ConfigStore getSettings() {
        return config;
    }

    public WallClock getClock() {
        return runtime.clock;
    }

    public void registerApp(AppMetadata app) {
        analytics.apps.put(app.appId, app);
    }

    /**
     * Records the app and queues a batch of its state for upload.
     */
    public void syncAppState(AppMetadata app) {
        registerApp(app);
        // Stamped with System.currentTimeMillis, not the host clock; processBatch compares cutoffs
        // against this value.
        analytics.batches.add(new UploadBatch(app.appId, System.currentTimeMillis()));
    }

    public void syncAppSettings(AppMetadata app) {
        config.syncAppSettings(app);
    }

    public void resetAppData(AppMetadata app) {
        // Drops every queued batch of the app and its synced settings; the app stays registered in
        // analytics.apps.
        analytics.batches.removeIf(batch -> Objects.equals(batch.appId, app.appId));
        config.values.remove(app.appId);
    }

    public void loadAppData(AppMetadata app) {
        // Null when the app was never registered.
        analytics.current = analytics.apps.get(app.appId);
    }

    /**
     * Uploads one queued batch: of the app, or, with a null app id, any batch older than the cutoff.
     *
     * @return whether a batch was uploaded.
     */
    public boolean processBatch(String appId, long cutoffMillis) {
        // Scans in queue order, so the oldest matching batch goes first; at most one batch moves
        // per call.
        for (Iterator<UploadBatch> it = analytics.batches.iterator(); it.hasNext(); ) {
            UploadBatch batch = it.next();
            // The cutoff is strict. Example: a cutoff of 5000 uploads a batch created at 4999 but
            // keeps one created at 5000.
            if (appId == null ? batch.createdMillis < cutoffMillis : appId.equals(batch.appId)) {
                // Removing through the iterator; removing from the list inside this loop would
                // throw ConcurrentModificationException.
                it.remove();
                stats.uploaded.add(batch);
                return true;
            }
        }
        return false;
    }

    public void completeBatches() {
        // Counts one finished round; queued and uploaded batches are left as they are.
        stats.completedRounds++;
    }
}
