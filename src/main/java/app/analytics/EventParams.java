package app.analytics;

import android.os.Bundle;

/**
 * An event's parameters.
 */
public final class EventParams {
    /**
     * Held as given; toBundle hands out copies.
     */
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * A copy, so that changing it leaves these params as they are.
     */
    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
