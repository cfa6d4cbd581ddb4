package display;

import android.view.Display;

/**
 * Something that follows a display's refresh rate.
 */
public class RefreshRateTarget {
    public float refreshRate;

    /**
     * Copies the display's rate once; later changes are followed only if this is called again.
     */
    public static void applyDisplay(RefreshRateTarget target, Display display) {
        target.refreshRate = display.getRefreshRate();
    }
}
