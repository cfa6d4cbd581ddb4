package bindings;

import channels.BasicMessageChannel;

import java.util.Arrays;

/**
 * Forwards each message, with the channel id, to the bound channel, and hands its reply back.
 */
public final class HandlerBinding implements BasicMessageChannel.MessageHandler {
    public final BasicMessageChannel channel;
    public final int channelId;

    public HandlerBinding(BasicMessageChannel channel, int channelId) {
        this.channel = channel;
        this.channelId = channelId;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Sends the list [channelId, message] on the bound channel; the reply goes back unchanged.
        channel.send(Arrays.asList(channelId, message), reply);
    }
}
