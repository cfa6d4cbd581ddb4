/*
 * An unchecked exception that hands its message straight to RuntimeException.
 */
package policy;

public final class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}
