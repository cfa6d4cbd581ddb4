package io.flutter.embedding.engine.systemchannels;

import messaging.MethodChannel;

/**
 * Stand-in for the engine's flutter/platform channel: it holds the method channel.
 */
public final class PlatformChannel {
    public final MethodChannel channel;

    public PlatformChannel(MethodChannel channel) {
        this.channel = channel;
    }
}
