package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of values; suppliers that come before the values exist wait in {@link #pending}.
 */
public final class SetProvider {
    /**
     * Null until the values exist; until then suppliers wait in pending.
     */
    public Set<Object> values;
    public final Set<Object> pending = new HashSet<>();
}
