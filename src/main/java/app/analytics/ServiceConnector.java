package app.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The runtime's connection to the {@link RemoteService}; tasks that need it wait until it connects.
 */
public final class ServiceConnector extends RuntimeComponent {
    public RemoteService service;
    public final List<Runnable> waiting = new ArrayList<>();
    public int completedCalls;

    public ServiceConnector(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * Keeps the service and runs the waiting tasks on the scheduler.
     */
    public void connect(RemoteService service) {
        this.service = service;
        // Posted rather than run here, so they run on the worker in the order they waited.
        for (Runnable task : waiting) {
            getScheduler().post(task);
        }
        waiting.clear();
    }

    public void runWhenConnected(Runnable task) {
        if (service != null) {
            // Once connected, the task runs at once on the caller's thread, not on the scheduler.
            task.run();
        } else {
            waiting.add(task);
        }
    }

    public void assertWorkerThread() {
        getScheduler().assertOnWorker();
    }

    public void assertReady() {
        requireInitialized();
    }

    /**
     * This app, with the runtime's settings when asked for them.
     */
    public AppMetadata buildAppMetadata(boolean withSettings) {
        MeasurementRuntime measurement = (MeasurementRuntime) runtime;
        // With settings, the runtime's own map is shared; otherwise each call gets a fresh empty
        // map.
        return new AppMetadata(measurement.appId, withSettings ? measurement.settings : new HashMap<>());
    }

    public void onServiceCallDone() {
        // Counts service calls that returned a result.
        completedCalls++;
    }
}
