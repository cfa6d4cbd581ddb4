package app.analytics;

/**
 * An {@link InitializableComponent} whose initialization does no work of its own.
 */
public final class DeferredInitializer extends InitializableComponent {
    @Override
    public final boolean onInitialize() {
        // Always returns false, and initialize ignores the result.
        return false;
    }

    public DeferredInitializer(MeasurementHost host) {
        super(host);
    }
}
