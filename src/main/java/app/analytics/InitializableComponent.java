package app.analytics;

/**
 * A {@link ComponentBase} tied to a host that needs to be initialized.
 */
public abstract class InitializableComponent extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(MeasurementHost host) {
        super(host);
        // Counts every component built for this host, whether or not it is ever initialized.
        host.componentCount++;
    }

    /**
     * Verifies that the component is initialized.
     *
     * @throws IllegalStateException if the component is not initialized.
     */
    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * Initializes the component.
     *
     * @throws IllegalStateException if the component has already been intialized.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        // The flag is set only after onInitialize returns, so if it throws, the component stays
        // uninitialized and initialize may be called again.
        onInitialize();
        // The host's count rises once per component, because a second call throws before reaching
        // here.
        host.initializedCount++;
        initialized = true;
    }

    /**
     * Performs the real initialization when
     * {@link #initialize()} is called.
     */
    public abstract boolean onInitialize();
}
