package io.flutter.plugin.platform;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

/**
 * Stand-in for the platform plugin: it holds the platform channel.
 */
public final class g_2 {
    public final PlatformChannel b;

    public g_2(PlatformChannel b) {
        this.b = b;
    }
}
