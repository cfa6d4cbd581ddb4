/*
 * The analytics flags that ConfigStore looks up by name, with their defaults: both batching
 * switches and finishAfterBatches off, ten batches each, and a maximum age of 3,600,000 ms, one
 * hour, held as a long.
 */
package app.analytics;

public final class Flags {
    public static final Flag batchLoopEnabled = new Flag("batchLoopEnabled", false);
    public static final Flag batchByAge = new Flag("batchByAge", false);
    public static final Flag maxBatches = new Flag("maxBatches", 10);
    public static final Flag maxAgeBatches = new Flag("maxAgeBatches", 10);
    public static final Flag maxAgeMillis = new Flag("maxAgeMillis", 3_600_000L);
    public static final Flag finishAfterBatches = new Flag("finishAfterBatches", false);
}
