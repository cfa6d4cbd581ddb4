/*
 * Produces a value on load and may throw any exception.
 */
package calls;

public interface Loader {
    Object load() throws Exception;
}
