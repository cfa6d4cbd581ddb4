/*
 * Wraps one host operation for an AppMetadata as a Runnable, and the kind given to the constructor
 * picks which operation run() performs. Every branch first calls verifyStarted on the host reached
 * through the zzic service. Kinds 3, 4 and 5 also require the worker thread, an initialized host
 * and a non-empty app id before they touch app data.
 */
package app.analytics;

import checks.Checks;

import com.google.android.gms.measurement.internal.zzic;

import java.util.Objects;

/**
 * Runs one of several host operations for an app, chosen by its kind.
 */
public final class DeferredTask implements Runnable {
    /**
     * Picks the branch in run(): 0 syncs state, 1 syncs settings, 2 resets data, 3 loads data, 4
     * processes batches, 5 syncs state then settings, and any other value registers the app.
     */
    public final int kind;
    public final zzic host;
    public final AppMetadata payload;

    public DeferredTask(zzic service, AppMetadata metadata, int type) {
        this.kind = type;
        this.host = service;
        this.payload = metadata;
    }

    @Override
    public final void run() {
        AppMetadata metadata = this.payload;
        zzic service = this.host;
        switch (this.kind) {
            case 0:
                service.f.verifyStarted();
                service.f.syncAppState(metadata);
                break;
            case 1:
                MeasurementHost settingsHost = service.f;
                settingsHost.verifyStarted();
                settingsHost.syncAppSettings(metadata);
                break;
            case 2:
                MeasurementHost resetHost = service.f;
                resetHost.verifyStarted();
                resetHost.resetAppData(metadata);
                break;
            case 3:
                service.f.verifyStarted();
                MeasurementHost loadHost = service.f;
                loadHost.getWorker().assertOnWorker();
                loadHost.verifyInitialized();
                Checks.checkNotEmpty(metadata.appId);
                loadHost.loadAppData(metadata);
                break;
            case 4:
                MeasurementHost batchHost = service.f;
                batchHost.verifyStarted();
                batchHost.getWorker().assertOnWorker();
                batchHost.verifyInitialized();
                Checks.checkNotNull(metadata);
                String appId = metadata.appId;
                Checks.checkNotEmpty(appId);
                // Nothing runs unless batchLoopEnabled is on. batchByAge then chooses between
                // batches for this app id and batches under a time cutoff with a null app id.
                if (batchHost.getSettings().isEnabled(null, Flags.batchLoopEnabled)) {
                    if (!batchHost.getSettings().isEnabled(null, Flags.batchByAge)) {
                        batchHost.getSettings();
                        long maxBatches = (Integer) Flags.maxBatches.get(null);
                        // The loop body is empty because processBatch does the work and returns
                        // false to stop early, so at most maxBatches calls are made; with
                        // maxBatches 10 and a false on the third call, three calls happen.
                        for (int count = 0; count < maxBatches && batchHost.processBatch(appId, 0L); count++) {
                        }
                    } else {
                        Objects.requireNonNull(batchHost.getClock());
                        long currentTimeMillis = System.currentTimeMillis();
                        int maxAgeBatches = batchHost.getSettings().getInt(null, Flags.maxAgeBatches);
                        batchHost.getSettings();
                        long maxAgeMillis = (Long) Flags.maxAgeMillis.get(null);
                        // The cutoff is now minus the maximum age; for example, now 1,000,000 ms
                        // and a maximum age of 600,000 ms gives 400,000.
                        long cutoff = currentTimeMillis - maxAgeMillis;
                        for (int count = 0; count < maxAgeBatches; count++) {
                            if (!batchHost.processBatch(null, cutoff)) {
                                break;
                            }
                        }
                    }
                    // Runs after either loop, whether that loop reached its limit or stopped on a
                    // false from processBatch.
                    if (batchHost.getSettings().isEnabled(null, Flags.finishAfterBatches)) {
                        batchHost.completeBatches();
                    }
                }
                break;
            case 5:
                service.f.verifyStarted();
                MeasurementHost syncHost = service.f;
                syncHost.getWorker().assertOnWorker();
                syncHost.verifyInitialized();
                Checks.checkNotEmpty(metadata.appId);
                // State is synced before settings, the same order as running kind 0 and then kind
                // 1.
                syncHost.syncAppState(metadata);
                syncHost.syncAppSettings(metadata);
                break;
            default:
                service.f.verifyStarted();
                service.f.registerApp(metadata);
                break;
        }
    }
}
