package components;

import inject.ValueSource;

import playback.DeferredHandler;

/**
 * A value that is provided later: it holds {@link #PLACEHOLDER} and its handler until then.
 */
public final class DeferredProvider {
    /**
     * One shared instance; comparing delegate with == to it tells whether the real value has
     * arrived.
     */
    public static final ValueSource PLACEHOLDER = () -> null;
    public ValueSource delegate = PLACEHOLDER;
    public DeferredHandler handler;

    public DeferredProvider(DeferredHandler handler) {
        this.handler = handler;
    }
}
