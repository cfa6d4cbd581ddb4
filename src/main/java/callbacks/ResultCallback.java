package callbacks;

import futures.ResultFuture;

/**
 * Completes its future with the result it is given.
 */
public final class ResultCallback {
    public final int kind;
    public final ResultFuture future;

    public ResultCallback(int kind, ResultFuture future) {
        this.kind = kind;
        this.future = future;
    }

    public void onResult(Object result) {
        // Completes the future with the result as it is.
        future.complete(result);
    }
}
