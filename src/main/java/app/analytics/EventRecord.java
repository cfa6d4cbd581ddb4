package app.analytics;

import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;

import com.google.android.gms.internal.measurement.v4;

import display.RefreshRateListener;
import display.RefreshRateTarget;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.Objects;

import threading.HandlerFactory;

/**
 * Holds an event's name, origin, params and timestamp. Instances made from a
 * {@link FlutterJNI} (type 2) instead keep the display's frame interval in
 * nanoseconds in {@link #timestamp}.
 */
public final class EventRecord {
    public final int type;
    public static EventRecord instance;
    public static RefreshRateListener displayListener;
    public final Object name;
    public Object origin;
    public final Object params;
    public long timestamp;

    public EventRecord(long timestamp, Bundle params, String name, String origin) {
        this.type = 0;
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    /**
     * Returns the shared instance, creating it for {@code jni} on first use,
     * registering a display listener once and reading the refresh rate of
     * display 0 while it is unknown.
     *
     * @return the shared instance.
     */
    public static EventRecord initDisplay(DisplayManager displayManager,
                                          FlutterJNI jni) {
        // The shared instance is bound to the jni passed on the first call; later jni arguments
        // only receive the refresh rate.
        if (instance == null) {
            instance = new EventRecord(jni);
        }
        if (displayListener == null) {
            EventRecord current = instance;
            Objects.requireNonNull(current);
            RefreshRateListener listener = new RefreshRateListener(current,
                    displayManager, 1);
            displayListener = listener;
            // The switch value is the constant 1, so only the default branch runs and the listener
            // is registered with a null handler.
            switch (1) {
                case 0:
                    displayManager.registerDisplayListener(listener, HandlerFactory.create(null));
                    RefreshRateTarget.applyDisplay((RefreshRateTarget) (Object) current,
                            listener.displayManager.getDisplay(Display.DEFAULT_DISPLAY));
                    break;
                default:
                    displayManager.registerDisplayListener(listener, null);
                    break;
            }
        }
        // The value -1 set by the FlutterJNI constructor marks the rate as unknown; it is read
        // once and kept.
        if (instance.timestamp == -1) {
            float refreshRate = displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRefreshRate();
            // Nanoseconds per frame; for example 60 Hz gives 1e9 / 60, truncated to 16,666,666. A
            // rate of 0 makes the float division infinite, which the cast clamps to
            // Long.MAX_VALUE.
            instance.timestamp = (long) (1e9 / refreshRate);
            jni.setRefreshRateFPS(refreshRate);
        }
        return instance;
    }

    /**
     * Converts a {@link AnalyticsEvent} to a {@link EventRecord}.
     *
     * @param event the event to be converted.
     * @return the newly created {@link EventRecord}.
     */
    public static EventRecord fromEvent(AnalyticsEvent event) {
        String name = event.name;
        String origin = event.origin;
        Bundle params = event.params.toBundle();
        return new EventRecord(event.timestamp, params, name, origin);
    }

    public final AnalyticsEvent toEvent() {
        // The params are copied into a new Bundle, so changes to the returned event do not reach
        // this record's bundle.
        return new AnalyticsEvent((String) this.name, new EventParams(
                new Bundle((Bundle) this.params)), (String) this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        switch (type) {
            case 0:
                // Only type 0 records hold String and Bundle fields; type 2 records fall back to
                // the default string.
                return "origin=" + (String) this.origin + ",name=" + (String) this.name + ",params=" +
                        (Bundle) this.params;
            default:
                return super.toString();
        }
    }

    /**
     * Type 2 record; name holds the jni and timestamp the frame interval, so toEvent must not be
     * called on it.
     */
    public EventRecord(FlutterJNI jni) {
        this.type = 2;
        this.timestamp = -1;
        this.origin = new io.flutter.view.FrameCallback(this, 0L);
        this.params = new v4(26, this);
        this.name = jni;
    }
}
