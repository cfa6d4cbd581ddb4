package io.flutter.view;

import app.analytics.EventRecord;

/**
 * Stand-in for the engine's display-timing holder: keeps the record and a time.
 */
public final class q_2 {
    public final EventRecord a;
    public final long b;

    public q_2(EventRecord a, long b) {
        this.a = a;
        this.b = b;
    }
}
