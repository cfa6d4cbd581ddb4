package dispatch;

import app.platform.RestorationState;

import messaging.MethodChannel;
import messaging.MethodResult;

/**
 * Serves the method calls of a platform channel; kind 8 serves a {@link RestorationState} on
 * flutter/restoration.
 */
public final class ChannelHandler implements MethodChannel.MethodCallHandler {
    public final int kind;
    public final Object target;

    public ChannelHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMethodCall(String method, Object arguments, MethodResult result) {
        // The cast happens whatever kind is, so target must be a RestorationState or every call
        // throws ClassCastException.
        RestorationState state = (RestorationState) target;
        switch (method) {
            case "get":
                // Replies with the stored data as wrapped by buildMessage, not with the raw bytes.
                result.success(RestorationState.buildMessage(state.restorationData));
                break;
            case "put":
                // Replaces the stored data with the argument, which must be a byte[]; a null
                // argument stores null.
                state.restorationData = (byte[]) arguments;
                result.success(null);
                break;
            default:
                // Unknown methods answer not-implemented rather than failing.
                result.notImplemented();
                break;
        }
    }
}
