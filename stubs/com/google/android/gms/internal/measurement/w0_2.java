package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement library's result receiver: it gets a Bundle.
 */
public interface w0_2 {
    void a(Bundle bundle);
}
