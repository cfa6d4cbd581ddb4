package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A value that is completed once; {@link #get()} blocks until then.
 */
public final class ResultFuture {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void complete(Object value) {
        // Only the first completion counts; later values are ignored.
        future.complete(value);
    }

    public Object get() {
        return future.join();
    }
}
