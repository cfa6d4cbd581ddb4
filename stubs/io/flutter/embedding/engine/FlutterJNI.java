package io.flutter.embedding.engine;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import messaging.BinaryMessenger.BinaryMessageHandler;
import messaging.BinaryMessenger.BinaryReply;

/**
 * Stand-in for the Flutter engine and its Dart side. It keeps the refresh rate it is given
 * process-wide, as the engine does, so an engine made later sees it too; it hands
 * what the platform sends to the Dart-side handlers registered in {@link #dartHandlers}, and lets
 * a Dart-side caller send a message to the platform with {@link #sendFromDart}.
 */
public final class FlutterJNI {
    public interface PlatformMessageHandler {
        void handleMessageFromDart(String channel, ByteBuffer message, BinaryReply reply);
    }

    /**
     * Starts at 0 in this stub, unlike FlutterJNI, which starts at 60.
     */
    public static float refreshRateFPS;
    public PlatformMessageHandler platformMessageHandler;
    public final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    public void setRefreshRateFPS(float refreshRateFPS) {
        FlutterJNI.refreshRateFPS = refreshRateFPS;
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        this.platformMessageHandler = handler;
    }

    /**
     * A message from the platform: Dart's handler of the channel gets it; with none, Dart answers
     * null.
     */
    public void dispatchPlatformMessage(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryReply answer = reply == null ? ignored -> { } : reply;
        BinaryMessageHandler handler = dartHandlers.get(channel);
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }

    public void sendFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        platformMessageHandler.handleMessageFromDart(channel, message, reply);
    }
}
