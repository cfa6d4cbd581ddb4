/*
 * Base for components bound to a MeasurementHost: the constructor passes the host's runtime up to
 * HostComponent and keeps the host. Each getter reads one of the host's stores and runs it through
 * MeasurementHost.checkComponent before returning it.
 */
package app.analytics;

import core.HostComponent;

/**
 * A {@link HostComponent} that is tied to a {@link MeasurementHost}.
 */
public abstract class ComponentBase extends HostComponent {
    public final MeasurementHost host;

    public ComponentBase(MeasurementHost host) {
        super(host.runtime);
        this.host = host;
    }

    public final StatsStore getStats() {
        StatsStore stats = this.host.stats;
        MeasurementHost.checkComponent(stats);
        return stats;
    }

    public final ConfigStore getConfig() {
        ConfigStore config = this.host.config;
        MeasurementHost.checkComponent(config);
        return config;
    }

    public final AnalyticsStore getAnalytics() {
        AnalyticsStore analytics = this.host.analytics;
        MeasurementHost.checkComponent(analytics);
        return analytics;
    }
}
