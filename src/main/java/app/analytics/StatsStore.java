/*
 * Collects what MeasurementHost records: processBatch moves each uploaded batch here from the
 * analytics queue, and completeBatches adds one round.
 */
package app.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploaded batches and the completed upload rounds.
 */
public final class StatsStore extends InitializableComponent {
    public final List<UploadBatch> uploaded = new ArrayList<>();
    public int completedRounds;

    public StatsStore(MeasurementHost host) {
        super(host);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }
}
