package io.flutter.view;

import app.analytics.EventRecord;

/**
 * Stand-in for the engine's frame callback: keeps the record that waits for frames and its start
 * time.
 */
public final class FrameCallback {
    public final EventRecord record;
    public final long startTime;

    public FrameCallback(EventRecord record, long startTime) {
        this.record = record;
        this.startTime = startTime;
    }
}
