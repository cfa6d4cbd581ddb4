package playback;

import media.Sequence;

/**
 * A sequence made of one part a source, holding all their periods.
 */
public final class CompositeSequence extends Sequence {
    public final Sequence[] parts;

    public CompositeSequence(Sequence... parts) {
        this.parts = parts;
        for (Sequence part : parts) {
            // Where two parts share a period uid, the later part's offset wins.
            offsets.putAll(part.offsets);
        }
    }
}
