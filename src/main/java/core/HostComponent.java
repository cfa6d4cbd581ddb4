package core;

/**
 * A part of the measurement runtime.
 */
public abstract class HostComponent {
    /**
     * Typed as Object; subclasses cast it, e.g. RuntimeComponent casts it to MeasurementRuntime.
     */
    public final Object runtime;

    public HostComponent(Object runtime) {
        this.runtime = runtime;
    }
}
