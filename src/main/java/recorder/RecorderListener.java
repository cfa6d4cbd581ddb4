/*
 * Passes each recording error it is given on to the StateSink it was built with.
 */
package recorder;

public final class RecorderListener {
    public final StateSink stateSink;

    public RecorderListener(StateSink stateSink) {
        this.stateSink = stateSink;
    }

    public void onError(Exception error) {
        stateSink.error(error);
    }
}
