package messaging;

import app.analytics.TaskQueue;

import java.util.List;

/**
 * Method calls on a named channel, encoded with a {@link StandardMethodCodec}.
 */
public final class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(String method, Object arguments, MethodResult result);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final StandardMethodCodec codec;
    public final TaskQueue taskQueue;

    public MethodChannel(BinaryMessenger messenger, String name, StandardMethodCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, (message, reply) -> {
            // The decoded call must be a list [method, arguments]; anything else throws here.
            List<?> call = (List<?>) codec.decodeMessage(message);
            // arguments may be null; the method name is always item 0.
            handler.onMethodCall((String) call.get(0), call.get(1), new MethodResult() {
                @Override
                public void success(Object result) {
                    // Success replies are wrapped as [result], even when result is null.
                    reply.reply(codec.encodeSuccessEnvelope(result));
                }

                @Override
                public void notImplemented() {
                    // Not implemented is signalled by a null reply with no envelope, unlike
                    // success(null).
                    reply.reply(null);
                }
            });
        }, taskQueue);
    }

    /**
     * Sends the call without waiting for its reply; the callers pass no callback.
     */
    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        messenger.send(name, codec.encodeMethodCall(method, arguments), null);
    }
}
