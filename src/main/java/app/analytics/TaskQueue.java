package app.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One daemon worker thread that runs posted tasks in their order; also the measurement runtime's
 * scheduler.
 */
public final class TaskQueue {
    /**
     * volatile, so assertOnWorker on any thread sees the thread the factory set.
     */
    public volatile Thread worker;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TaskQueue");
        // Daemon, so the worker never keeps the process alive.
        thread.setDaemon(true);
        // Set when the executor creates its thread; if that thread dies, its replacement is
        // recorded here too.
        worker = thread;
        return thread;
    });

    public void post(Runnable task) {
        executor.execute(task);
    }

    /**
     * @throws IllegalStateException when called off the worker thread.
     */
    public void assertOnWorker() {
        // Before the first post no worker exists, so every caller fails.
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
