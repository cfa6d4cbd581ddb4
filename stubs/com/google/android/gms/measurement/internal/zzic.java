package com.google.android.gms.measurement.internal;

import app.analytics.MeasurementHost;

/**
 * Stand-in for the measurement library's service holder: it hands on the host.
 */
public final class zzic {
    public final MeasurementHost f;

    public zzic(MeasurementHost f) {
        this.f = f;
    }
}
