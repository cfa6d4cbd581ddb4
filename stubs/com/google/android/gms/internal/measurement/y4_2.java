package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a library holder of a listener.
 */
public final class y4_2 {
    public final Object C;

    public y4_2(Object C) {
        this.C = C;
    }
}
