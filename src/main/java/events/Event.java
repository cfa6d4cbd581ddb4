package events;

/**
 * Carries no data; the event itself is the signal.
 */
public final class Event {
}
