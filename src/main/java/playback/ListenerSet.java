package playback;

import dispatch.Invocation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    public interface Listener {
        void onEvent(int code, Invocation invocation);
    }

    /**
     * Copy-on-write, so a listener may add or remove listeners during send without breaking the
     * loop.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void send(int code, Invocation invocation) {
        for (Listener listener : listeners) {
            listener.onEvent(code, invocation);
        }
    }
}
