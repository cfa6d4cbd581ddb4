package playlist;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The playlists in play, by their uri.
 */
public final class Tracker {
    /**
     * Entries are matched by the Uri's own equals and hashCode.
     */
    public final Map<Uri, Bundle> bundles = new HashMap<>();
}
