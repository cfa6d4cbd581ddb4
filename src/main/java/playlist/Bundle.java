package playlist;

import android.net.Uri;
import android.os.Handler;

import app.task.TaskRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A playlist that is loaded on its handler's thread.
 */
public final class Bundle {
    public final Uri uri;
    public final Handler handler;
    public boolean pending;
    public String playlist;
    public IOException error;

    public Bundle(Uri uri, Handler handler) {
        this.uri = uri;
        this.handler = handler;
    }

    /**
     * Marks the playlist pending and posts its load.
     */
    public void refresh(boolean allowDeferred) {
        // Set before posting, so pending is already true when refresh returns.
        pending = true;
        handler.post(new TaskRunnable(this, uri, 11));
    }

    public void load(Uri uri) {
        // A blocking read of the whole response, run on the handler's thread.
        try (InputStream in = new URL(uri.toString()).openStream()) {
            playlist = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The error is kept, not thrown, and playlist keeps its earlier value.
            error = e;
        }
    }
}
