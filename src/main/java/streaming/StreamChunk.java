/*
 * Holds the uri of one stream chunk, fixed when the chunk is built.
 */
package streaming;

import android.net.Uri;

public final class StreamChunk {
    public final Uri uri;

    public StreamChunk(Uri uri) {
        this.uri = uri;
    }
}
