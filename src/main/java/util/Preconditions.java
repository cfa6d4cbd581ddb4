package util;

public final class Preconditions {
    /**
     * @throws IllegalArgumentException for a negative value.
     */
    public static void check(int value) {
        // Zero passes; only values below zero throw, with the value in the message.
        if (value < 0) {
            throw new IllegalArgumentException("Negative value: " + value);
        }
    }
}
