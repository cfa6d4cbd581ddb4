package app.analytics;

/**
 * A named setting with its default.
 */
public final class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * @return the value given, or the default for null.
     */
    public Object get(Object value) {
        // Only null falls back, so a stored false or 0 is kept.
        return value == null ? defaultValue : value;
    }
}
