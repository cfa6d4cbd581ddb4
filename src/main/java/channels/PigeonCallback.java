package channels;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A pigeon API's handler for one channel: reads the message as the argument list, calls the
 * handler method of its index, and replies a one-element list with the result, or, when the
 * handler throws, an error list of the exception's class name, message and null.
 */
public abstract class PigeonCallback<H> implements BasicMessageChannel.MessageHandler {
    public final H handler;
    public final int index;

    protected PigeonCallback(H handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    protected abstract Object call(List<Object> arguments);

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List<Object> wrapped;
        try {
            // A message that is not a List throws ClassCastException, which is caught below and
            // replied as an error.
            wrapped = Collections.singletonList(call((List<Object>) message));
        } catch (Throwable error) {
            // Arrays.asList accepts the null third element; the message may be null too.
            wrapped = Arrays.asList(error.getClass().getSimpleName(), error.getMessage(), null);
        }
        // Exactly one reply per message, on success or error.
        reply.reply(wrapped);
    }
}
