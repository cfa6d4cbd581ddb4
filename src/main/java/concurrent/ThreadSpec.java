package concurrent;

import android.os.StrictMode;

/**
 * The priority and strict-mode policy a task's thread runs under.
 */
public final class ThreadSpec {
    /**
     * Thread priority, applied together with the strict-mode policy.
     */
    public final int priority;
    public final StrictMode.ThreadPolicy policy;

    public ThreadSpec(int priority, StrictMode.ThreadPolicy policy) {
        this.priority = priority;
        this.policy = policy;
    }
}
