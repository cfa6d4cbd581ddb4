package playback;

/**
 * Waits for a deferred value to be provided.
 */
public interface DeferredHandler {
}
