/*
 * Gives a stream access to the playlist Tracker it was built with.
 */
package streaming;

import playlist.Tracker;

public final class StreamSource {
    public final Tracker tracker;

    public StreamSource(Tracker tracker) {
        this.tracker = tracker;
    }
}
