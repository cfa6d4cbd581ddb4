package playback;

import analytics.Collector;

import dispatch.Invocation;

import java.util.ArrayList;
import java.util.List;

import media.Dimensions;
import media.Segment;

/**
 * The player's state, its sources and listeners.
 */
public final class Engine {
    /** The listener event of a position discontinuity. */
    public static final int DISCONTINUITY = 11;
    public PlayerState state;
    public int pendingUpdates;
    public int pendingReason;
    public boolean reasonPending;
    public int selectedIndex;
    public long selectedPosition;
    public final List<SourceEntry> entries = new ArrayList<>();
    public final Segment segment = new Segment();
    public final ListenerSet listeners = new ListenerSet();
    public Collector collector;
    public Dimensions dimensions;

    public Engine(PlayerState state) {
        this.state = state;
    }

    /**
     * Makes the state current and, on a discontinuity, sends the listeners its reason and position.
     */
    public void update(PlayerState newState, int changeReason, boolean discontinuity, int discontinuityReason,
                       long position, int itemReason, boolean seeked) {
        // The state is stored before listeners are told, so a listener that reads engine.state
        // sees the new one.
        state = newState;
        if (discontinuity) {
            // Only the discontinuity reason, as kind, and the position, as value, reach listeners.
            listeners.send(DISCONTINUITY, new Invocation(discontinuityReason, position));
        }
    }
}
