/*
 * Gives each measurement runtime component a one-time initialize step and typed access to the
 * runtime's scheduler, log and utilities.
 */
package app.analytics;

import core.HostComponent;

/**
 * A component of a {@link MeasurementRuntime}; its getters need {@link #initialize()} first.
 */
public abstract class RuntimeComponent extends HostComponent {
    public boolean initialized;

    public RuntimeComponent(MeasurementRuntime runtime) {
        super(runtime);
    }

    /**
     * Runs the component's {@link #update()} once.
     */
    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // initialized is set only after update returns, so if update throws, the flag stays false
        // and initialize can be called again.
        update();
        initialized = true;
    }

    /**
     * Subclasses override this for their setup; initialize ignores the returned boolean.
     */
    public boolean update() {
        return false;
    }

    public final void requireInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * The cast holds because the only constructor takes a MeasurementRuntime.
     */
    public final TaskQueue getScheduler() {
        return ((MeasurementRuntime) runtime).scheduler;
    }

    public final MeasurementLog getLog() {
        return ((MeasurementRuntime) runtime).log;
    }

    public final MeasurementUtils getUtils() {
        return ((MeasurementRuntime) runtime).utils;
    }
}
