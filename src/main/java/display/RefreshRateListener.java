package display;

import android.hardware.display.DisplayManager;
import android.view.Display;

import app.analytics.EventRecord;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Keeps an {@link EventRecord}'s frame interval and its FlutterJNI's refresh rate up to date when
 * display 0 changes.
 */
public final class RefreshRateListener implements DisplayManager.DisplayListener {
    public final EventRecord record;
    public final DisplayManager displayManager;
    public final int kind;

    public RefreshRateListener(EventRecord record, DisplayManager displayManager, int kind) {
        this.record = record;
        this.displayManager = displayManager;
        this.kind = kind;
    }

    /**
     * Added and removed displays need no action.
     */
    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        // Only the default display (id 0) changes the frame interval; other displays are ignored.
        if (displayId == Display.DEFAULT_DISPLAY) {
            float refreshRate = displayManager.getDisplay(Display.DEFAULT_DISPLAY).getRefreshRate();
            // Frame interval in nanoseconds: 60 Hz gives 1e9 / 60 = 16666666. The next line needs
            // record.name to hold a FlutterJNI.
            record.timestamp = (long) (1e9 / refreshRate);
            ((FlutterJNI) record.name).setRefreshRateFPS(refreshRate);
        }
    }
}
