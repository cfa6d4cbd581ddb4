package concurrent;

import futures.Settable;

import java.util.concurrent.CompletableFuture;

/**
 * The result of a scheduled call.
 */
public final class ScheduledResult extends CompletableFuture<Object> implements Settable {
    @Override
    public void fail(Throwable error) {
        // Completes exceptionally, so get() throws ExecutionException wrapping the error.
        completeExceptionally(error);
    }
}
