package app.analytics;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Fetches URLs for the runtime; its {@link HttpTask}s deliver their results on the scheduler.
 */
public final class NetworkClient extends RuntimeComponent {
    public NetworkClient(MeasurementRuntime runtime) {
        super(runtime);
    }

    public static byte[] readBody(HttpURLConnection connection) throws IOException {
        // try-with-resources closes the stream on return or throw. For error status codes
        // getInputStream throws IOException, so no body is returned.
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
