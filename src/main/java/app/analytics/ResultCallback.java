/*
 * Receives a tagged HTTP result: response code, error, body and headers.
 */
package app.analytics;

import java.util.Map;

public interface ResultCallback {
    void onComplete(String tag, int responseCode, Throwable error, byte[] body,
                    Map headers);
}
