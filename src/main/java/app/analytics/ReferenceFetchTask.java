/*
 * Fetches the service's conditional properties for an origin and prefix on behalf of a waiting
 * thread. run holds the reference's monitor, fills the reference with the converted list on
 * success, and wakes every thread waiting on it whatever the outcome.
 */
package app.analytics;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Puts the service's conditional properties into the reference and notifies its waiters; when not
 * connected or on a remote failure, the error is logged and the reference stays empty.
 */
public final class ReferenceFetchTask implements Runnable {
    public final ServiceConnector connector;
    public final AtomicReference reference;
    public final String origin;
    public final String prefix;
    public final AppMetadata metadata;

    public ReferenceFetchTask(ServiceConnector connector, AtomicReference reference, String origin, String prefix,
                              AppMetadata metadata) {
        this.connector = connector;
        this.reference = reference;
        this.origin = origin;
        this.prefix = prefix;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        synchronized (reference) {
            try {
                // The service is read once, so the null check and the call use the same reference.
                RemoteService service = connector.service;
                if (service == null) {
                    connector.getLog().error.logValues(origin, prefix,
                            "Failed to get conditional properties; not connected to service");
                } else {
                    reference.set(PropertyConverter.convertList(service.getConditionalProperties(origin, prefix, metadata)));
                    // Counted only after the reference is set; the not-connected and
                    // remote-failure paths neither set the reference nor count a call.
                    connector.onServiceCallDone();
                }
            } catch (RemoteException e) {
                connector.getLog().error.logMessage("Failed to get conditional properties; remote exception", origin,
                        prefix, e);
            } finally {
                // In finally so waiters wake on every path, including an unchecked exception;
                // without it a waiter could stay blocked.
                reference.notifyAll();
            }
        }
    }
}
