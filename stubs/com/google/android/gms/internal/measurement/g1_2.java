package com.google.android.gms.internal.measurement;

import android.content.Intent;

/**
 * Stand-in for a library handler of intents.
 */
public interface g1_2 {
    void a(Intent intent);
}
