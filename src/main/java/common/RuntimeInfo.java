package common;

import android.os.Build;

public final class RuntimeInfo {
    /**
     * The device's SDK level.
     */
    public static final int level = Build.VERSION.SDK_INT;
}
