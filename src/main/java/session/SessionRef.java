/*
 * Ties an owner to the SessionManager it came from, the session it holds and a released flag.
 */
package session;

public final class SessionRef {
    public final SessionManager manager;
    public final Object owner;
    public boolean released;
    public SessionManager.Session session;

    public SessionRef(SessionManager manager, Object owner) {
        this.manager = manager;
        this.owner = owner;
    }
}
