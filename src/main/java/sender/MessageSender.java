/*
 * Takes a Payload to send under a message id and flag bits.
 */
package sender;

import util.Payload;

public interface MessageSender {
    void send(int messageId, int flags, Payload message);
}
