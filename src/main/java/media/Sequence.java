package media;

import java.util.HashMap;
import java.util.Map;

/**
 * The periods to play, each with its offset in the sequence.
 */
public class Sequence {
    public final Map<Object, Long> offsets = new HashMap<>();

    public boolean isEmpty() {
        return offsets.isEmpty();
    }

    public void fillSegment(Object uid, Segment segment) {
        // Unboxes the stored offset, so a uid with no offset throws NullPointerException.
        segment.offset = offsets.get(uid);
    }
}
