/*
 * Holds, in final fields, an exception, the playback stamp where it happened, and an int kind.
 */
package analytics;

public final class ErrorEvent {
    public final EventStamp stamp;
    public final Exception error;
    public final int kind;

    public ErrorEvent(EventStamp stamp, Exception error, int kind) {
        this.stamp = stamp;
        this.error = error;
        this.kind = kind;
    }
}
