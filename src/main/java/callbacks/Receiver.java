/*
 * A callback that accepts one value and returns nothing.
 */
package callbacks;

public interface Receiver {
    void receive(Object value);
}
