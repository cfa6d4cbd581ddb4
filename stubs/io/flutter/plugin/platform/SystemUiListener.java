package io.flutter.plugin.platform;

/**
 * Stand-in for the platform plugin's system UI listener: it holds the plugin.
 */
public final class SystemUiListener {
    public final PlatformPlugin plugin;

    public SystemUiListener(PlatformPlugin plugin) {
        this.plugin = plugin;
    }
}
