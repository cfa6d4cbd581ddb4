/*
 * A screen's class and name with a time; ScreenTracker keeps it as current and copies both names
 * into screen_view params.
 */
package app.analytics;

public final class ScreenInfo {
    public final long time;
    public final String screenClass;
    public final String screenName;

    public ScreenInfo(long time, String screenClass, String screenName) {
        this.time = time;
        this.screenClass = screenClass;
        this.screenName = screenName;
    }
}
