package messaging;

/**
 * The answer to one method call.
 */
public interface MethodResult {
    /**
     * success(null) is still a reply, distinct from notImplemented.
     */
    void success(Object result);

    void notImplemented();
}
