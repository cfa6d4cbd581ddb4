package app.analytics;

import java.util.Map;

/**
 * Hands a finished {@link HttpTask}'s result to its {@link ResultCallback}, on the scheduler.
 */
public final class ResultDelivery implements Runnable {
    public HttpTask task;
    public int responseCode;
    public Throwable error;
    public byte[] body;
    public Map headers;

    /**
     * Every field must be set before this runs; the callback gets them as they are then. A
     * task.value that is not a ResultCallback throws ClassCastException.
     */
    @Override
    public void run() {
        ((ResultCallback) task.value).onComplete(task.tag, responseCode, error, body, headers);
    }
}
