package futures;

public final class Futures {
    /**
     * Each call gives a new, uncompleted future.
     */
    public static ResultFuture create() {
        return new ResultFuture();
    }
}
