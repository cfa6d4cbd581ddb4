package effects;

import java.util.List;

public final class EffectSet {
    public final List<EffectEntry> entries;

    /**
     * Keeps the given list itself, not a copy, so later changes to it show here.
     */
    public EffectSet(List<EffectEntry> entries) {
        this.entries = entries;
    }
}
