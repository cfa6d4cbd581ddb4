package app.analytics;

/**
 * An app's queued data, waiting for upload.
 */
public final class UploadBatch {
    public final String appId;
    /**
     * Wall time in milliseconds; processBatch compares it against a cutoff.
     */
    public final long createdMillis;

    public UploadBatch(String appId, long createdMillis) {
        this.appId = appId;
        this.createdMillis = createdMillis;
    }
}
