package playback;

import android.media.AudioManager;
import android.os.Handler;

import media.AudioSettings;

/**
 * The player's audio focus: its state (1 none, 2 focused, 3 lost for a while, 4 ducked) and what
 * the player is told to do.
 */
public final class FocusManager {
    public final AudioManager audioManager;
    public final PlayerControl player;
    public final AudioSettings attributes;
    public final FocusListener listener;
    /**
     * Starts at 1, no focus, until setState changes it.
     */
    public int state = 1;

    public FocusManager(AudioManager audioManager, Handler handler, PlayerControl player, AudioSettings attributes) {
        this.audioManager = audioManager;
        this.player = player;
        this.attributes = attributes;
        // One listener per manager, so abandonFocus always passes this same listener object.
        this.listener = new FocusListener(this, handler);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void executeCommand(int command) {
        player.executePlayerCommand(command);
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(listener);
    }
}
