/*
 * Keeps a looper, a count of active sessions and the list of SessionRef references that hold
 * sessions. A Session pairs the looper it runs on with its owner and media descriptor.
 */
package session;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import media.Descriptor;

/**
 * Opens sessions while it is active, and keeps the references that hold them.
 */
public final class SessionManager {
    public static final class Session {
        public final Looper looper;
        public final Object owner;
        public final Descriptor descriptor;

        public Session(Looper looper, Object owner, Descriptor descriptor) {
            this.looper = looper;
            this.owner = owner;
            this.descriptor = descriptor;
        }
    }

    public final Looper looper;
    public int activeCount;
    public final List<SessionRef> references = new ArrayList<>();

    public SessionManager(Looper looper) {
        this.looper = looper;
    }

    /**
     * Builds a new Session from the looper, owner and descriptor passed in, so each call gives a
     * distinct object; the placeholder flag, activeCount and references do not enter into it.
     */
    public Session acquire(Looper looper, Object owner, Descriptor descriptor, boolean placeholder) {
        return new Session(looper, owner, descriptor);
    }
}
