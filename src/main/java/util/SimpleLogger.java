/*
 * A DatabaseHandler that keeps only the source version it was built with.
 */
package util;

import storage.DatabaseHandler;

public final class SimpleLogger implements DatabaseHandler {
    public final int sourceVersion;

    public SimpleLogger(int sourceVersion) {
        this.sourceVersion = sourceVersion;
    }
}
