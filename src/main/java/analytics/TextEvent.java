/*
 * Holds, in final fields, a text string, the playback stamp where it occurred, and an int kind.
 */
package analytics;

public final class TextEvent {
    public final EventStamp stamp;
    public final String text;
    public final int kind;

    public TextEvent(EventStamp stamp, String text, int kind) {
        this.stamp = stamp;
        this.text = text;
        this.kind = kind;
    }
}
