package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the measurement library's holder of a kind and an object.
 */
public final class v4 {
    public final int A;
    public final Object B;

    public v4(int a, Object b) {
        this.A = a;
        this.B = b;
    }
}
