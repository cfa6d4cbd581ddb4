package io.flutter.plugin.platform;

/**
 * Stand-in for the platform plugin's system UI listener: it holds the plugin.
 */
public final class f_2 {
    public final g_2 b;

    public f_2(g_2 b) {
        this.b = b;
    }
}
