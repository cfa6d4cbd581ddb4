package time;

/**
 * The runtime's clock; its users read the system time.
 */
public final class WallClock {
}
