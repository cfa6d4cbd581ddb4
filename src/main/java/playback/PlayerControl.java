package playback;

/**
 * What the player does on a focus change: -1 stop, 0 pause, 1 play.
 */
public interface PlayerControl {
    /**
     * Called with the command for the new focus state.
     */
    void executePlayerCommand(int command);
}
