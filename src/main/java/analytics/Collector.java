package analytics;

/**
 * Receives the player's analytics events.
 */
public interface Collector {
    EventStamp currentEvent();

    /**
     * Delivers one event under the given code, stamped with where in playback it happened.
     */
    void dispatch(EventStamp stamp, int code, Object event);
}
