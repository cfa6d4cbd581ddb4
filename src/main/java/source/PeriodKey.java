package source;

import java.util.Objects;

/**
 * A period in a sequence; a child period belongs to an ad group in its parent.
 */
public final class PeriodKey {
    public final Object uid;
    public final boolean child;

    public PeriodKey(Object uid, boolean child) {
        this.uid = uid;
        this.child = child;
    }

    public boolean isChild() {
        return child;
    }

    @Override
    public boolean equals(Object other) {
        // Both uid and child must match, so a child and parent sharing a uid stay distinct; uid
        // must be non-null.
        return other instanceof PeriodKey && uid.equals(((PeriodKey) other).uid) && child == ((PeriodKey) other).child;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping the two consistent.
        return Objects.hash(uid, child);
    }
}
