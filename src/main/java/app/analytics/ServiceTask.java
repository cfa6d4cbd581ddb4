/*
 * A Runnable that carries three untyped values, an owner and a timestamp, with a kind that picks
 * the job. Kind 0 updates the current screen and its owner on a host, kind 1 sets a property
 * through a PropertyManager, and any other kind records a screen_view through a ScreenTracker. How
 * first, second, third and owner are cast depends on the kind.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzic;

/**
 * A service task.
 */
public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;
    public final long timestamp;

    public ServiceTask(Object owner, Object first, Object second, Object third, long timestamp, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        Object thirdValue = this.third;
        ScreenInfo screen = null;
        Object secondValue = this.second;
        Object firstValue = this.first;
        Object target = this.owner;
        switch (this.kind) {
            case 0: {
                String screenId = (String) firstValue;
                MeasurementHost host;
                String ownerId;
                // A null screen id clears the current screen only when no owner is set or the same
                // owner set it; if another owner holds the screen, nothing changes.
                if (screenId == null) {
                    host = ((zzic) target).f;
                    ownerId = (String) secondValue;
                    host.getWorker().assertOnWorker();
                    String current = host.currentScreenOwner;
                    if (current != null && !current.equals(ownerId)) {
                        return;
                    }
                } else {
                    // A named screen always replaces the current one and takes over its owner,
                    // whoever held it before.
                    screen = new ScreenInfo(this.timestamp, (String) thirdValue, screenId);
                    host = ((zzic) target).f;
                    ownerId = (String) secondValue;
                    host.getWorker().assertOnWorker();
                    String current = host.currentScreenOwner;
                    if (current != null) {
                        current.equals(ownerId);
                    }
                }
                // The owner and the screen are written together on the worker thread. With a null
                // screen id, for example, the owner is kept and the screen becomes null.
                host.currentScreenOwner = ownerId;
                host.currentScreen = screen;
                break;
            }
            case 1:
                PropertyManager manager = (PropertyManager) target;
                String name = (String) firstValue;
                String origin = (String) secondValue;
                manager.setProperty(name, origin, thirdValue, timestamp);
                break;
            default:
                ScreenTracker tracker = (ScreenTracker) target;
                Bundle bundle = (Bundle) firstValue;
                ScreenInfo firstScreen = (ScreenInfo) secondValue;
                ScreenInfo secondScreen = (ScreenInfo) thirdValue;
                // The keys are removed from the caller's own Bundle, not a copy; a null bundle
                // goes to buildParams unchanged.
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }
                tracker.recordScreen(firstScreen, secondScreen, timestamp, true,
                        tracker.getUtils().buildParams("screen_view", bundle, null, false));
                break;
        }
    }
}
