package checks;

import android.graphics.Typeface;

/**
 * Argument checks, and the callback of a font request.
 */
public abstract class Checks {
    /**
     * @throws IllegalArgumentException when the string is null or empty.
     */
    public static String checkNotEmpty(String value) {
        // Only length zero counts as empty; a blank " " passes.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * Returns the value, so the check can wrap an assignment.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            // Throws NullPointerException, not IllegalArgumentException, naming the parameter in
            // the message.
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Called with the typeface when the font request succeeds.
     */
    public abstract void deliverTypeface(Typeface typeface);

    /**
     * Called with the failure reason when the font request fails.
     */
    public abstract void deliverFailure(int reason);
}
