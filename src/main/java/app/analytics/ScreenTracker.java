package app.analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The current screen, and the screen_view events recorded on the way.
 */
public final class ScreenTracker extends RuntimeComponent {
    public ScreenInfo current;
    public final List<AnalyticsEvent> events = new ArrayList<>();

    public ScreenTracker(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * Makes {@code screen} current and, when {@code record} is set, records its screen_view with
     * the screen names, and the previous screen's, in the params.
     */
    public void recordScreen(ScreenInfo previous, ScreenInfo screen, long time, boolean record, Bundle params) {
        // Becomes current even when nothing is recorded.
        current = screen;
        // params must be non-null when recording; it is changed in place and kept by the event
        // without a copy.
        if (record) {
            params.putString("screen_name", screen.screenName);
            params.putString("screen_class", screen.screenClass);
            // With no previous screen the previous_* keys are left out, not set to null.
            if (previous != null) {
                params.putString("previous_screen_name", previous.screenName);
                params.putString("previous_screen_class", previous.screenClass);
            }
            events.add(new AnalyticsEvent("screen_view", new EventParams(params), "app", time));
        }
    }
}
