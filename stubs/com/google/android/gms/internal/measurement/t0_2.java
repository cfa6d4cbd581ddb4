package com.google.android.gms.internal.measurement;

/**
 * Stand-in for a measurement library class that is only used as a lock.
 */
public final class t0_2 {
}
