/*
 * An empty message body type, carried by MessageSender.send.
 */
package util;

public final class Payload {
}
