/*
 * Receives either a task's result object or the exception it failed with.
 */
package tasks;

public interface Completion {
    void setResult(Object result);

    void setError(Exception error);
}
