package analytics;

/**
 * Where in playback an event happened.
 */
public final class EventStamp {
}
