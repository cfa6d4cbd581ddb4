package channels;

public final class Conditions {
    /**
     * @throws IllegalStateException when the condition does not hold.
     */
    public static void check(boolean condition) {
        if (!condition) {
            // Carries no message; only the stack trace shows which check failed.
            throw new IllegalStateException();
        }
    }
}
