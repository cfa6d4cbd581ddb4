package playback;

import android.media.AudioManager;
import android.os.Handler;

import app.task.MixedRunnable;

/**
 * Hears audio focus changes and has its manager handle them on the handler's thread.
 */
public final class FocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final FocusManager manager;
    public final Handler handler;

    public FocusListener(FocusManager manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onAudioFocusChange(int change) {
        // Posted rather than handled here, so the manager deals with the change on the handler's
        // thread, whatever thread reported it.
        handler.post(new MixedRunnable(change, 1, this));
    }
}
