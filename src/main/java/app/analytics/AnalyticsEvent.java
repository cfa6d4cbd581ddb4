package app.analytics;

/**
 * A logged event: its name, params, origin and time.
 */
public final class AnalyticsEvent {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    /**
     * ScreenTracker gives "app" as the origin of the screen_view events it records.
     */
    public AnalyticsEvent(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
