/*
 * Puts three separate jobs behind one Runnable, chosen by the constructor used. Mode 0 sends a GET
 * to a URL on the scheduler's worker and passes the code, error, body and headers to postResult.
 * Mode 1 builds app metadata and queues a ReferenceFetchTask on the ServiceConnector. Mode 2 asks
 * the connected RemoteService for conditional properties and always delivers a list to the
 * callback. The fields are shared between modes, so what each one holds depends on which
 * constructor ran.
 */
package app.analytics;

import android.os.RemoteException;

import checks.Checks;

import core.HostComponent;

import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task that fetches a URL or queries the connected service, depending on its mode.
 */
public final class HttpTask implements Runnable {
    public final int mode;
    /**
     * secondary, value and data change meaning by mode; data, for example, is the URL in mode 0,
     * the AtomicReference in mode 1 and the property key in mode 2.
     */
    public final Object secondary;
    public final Object value;
    public final HostComponent owner;
    public final String tag;
    public final Serializable data;

    public HttpTask(NetworkClient client, String tag, URL url, ResultCallback listener) {
        this.mode = 0;
        this.owner = client;
        // Only this constructor requires a non-empty tag; the other two store it unchecked.
        Checks.checkNotEmpty(tag);
        this.data = url;
        this.value = listener;
        this.tag = tag;
        this.secondary = null;
    }

    public HttpTask(ServiceConnector connector, String tag, String key,
                    AppMetadata metadata, com.google.android.gms.internal.measurement.w0_2 callback) {
        this.mode = 2;
        this.tag = tag;
        this.data = key;
        this.value = metadata;
        this.secondary = callback;
        this.owner = connector;
    }

    /**
     * Only valid on mode 0 tasks, whose owner is a NetworkClient. The result is posted to the
     * scheduler instead of being delivered on the calling thread, headers included.
     */
    public final void postResult(int responseCode, IOException error, byte[] body, Map headers) {
        TaskQueue scheduler = ((NetworkClient) this.owner).getScheduler();
        ResultDelivery delivery = new ResultDelivery();
        delivery.task = this;
        delivery.responseCode = responseCode;
        delivery.error = error;
        delivery.body = body;
        delivery.headers = headers;
        scheduler.post(delivery);
    }

    public HttpTask(PropertyManager manager, AtomicReference reference, String firstKey, String secondKey) {
        this.mode = 1;
        this.data = reference;
        this.tag = null;
        this.value = firstKey;
        this.secondary = secondKey;
        this.owner = manager;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                TaskQueue scheduler = ((MeasurementRuntime) ((NetworkClient) this.owner).runtime).scheduler;
                MeasurementRuntime.checkAvailable(scheduler);
                // The blocking connection work must run on the worker thread, which is asserted
                // before any connection is opened.
                scheduler.assertOnWorker();
                // responseCode stays 0 and headers stay null if the request fails before a
                // response arrives, so the result then reports code 0.
                int responseCode = 0;
                Map<String, List<String>> headers = null;
                HttpURLConnection connection;
                try {
                    URL url = (URL) this.data;
                    synchronized (com.google.android.gms.internal.measurement.t0_2.class) {}
                    URLConnection urlConnection = url.openConnection();
                    // A URL with a non-HTTP scheme, such as file:, yields another URLConnection
                    // type and is reported as an IOException.
                    if (!(urlConnection instanceof HttpURLConnection)) {
                        throw new IOException("Failed to obtain HTTP connection");
                    }
                    connection = (HttpURLConnection) urlConnection;
                    connection.setDefaultUseCaches(false);
                    // The connect timeout is 60 s and the read timeout 61 s. Redirects are not
                    // followed, so a 3xx code is passed on as is.
                    connection.setConnectTimeout(60000);
                    connection.setReadTimeout(61000);
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                } catch (IOException e) {
                    this.postResult(responseCode, e, null, null);
                    return;
                } catch (Throwable e) {
                    this.postResult(responseCode, null, null, null);
                    throw e;
                }
                byte[] body;
                try {
                    responseCode = connection.getResponseCode();
                    headers = connection.getHeaderFields();
                    body = NetworkClient.readBody(connection);
                } catch (IOException e) {
                    // The connection is disconnected on each exit path before the result is
                    // posted.
                    connection.disconnect();
                    this.postResult(responseCode, e, null, headers);
                    return;
                } catch (Throwable e) {
                    connection.disconnect();
                    this.postResult(responseCode, null, null, headers);
                    throw e;
                }
                connection.disconnect();
                this.postResult(responseCode, null, body, headers);
                return;
            }
            case 1: {
                ServiceConnector connector =
                        ((MeasurementRuntime) ((PropertyManager) this.owner).runtime).getConnector();
                AtomicReference reference = (AtomicReference) this.data;
                String firstKey = (String) this.value;
                String secondKey = (String) this.secondary;
                connector.assertWorkerThread();
                connector.assertReady();
                AppMetadata metadata = connector.buildAppMetadata(false);
                connector.runWhenConnected(new ReferenceFetchTask(connector, reference, firstKey, secondKey, metadata));
                return;
            }
            default: {
                String tag = this.tag;
                ArrayList list = new ArrayList<>();
                ServiceConnector connector = (ServiceConnector) this.owner;
                try {
                    RemoteService service = connector.service;
                    // With no bound service nothing is fetched, and the finally block delivers the
                    // empty list.
                    if (service == null) {
                        connector.getLog().error.logValues(tag, (String) this.data,
                                "Failed to get conditional properties; not connected to service");
                    } else {
                        Checks.checkNotNull((AppMetadata) this.value);
                        list = PropertyConverter.convertList(
                                service.getConditionalProperties(tag, (String) this.data, (AppMetadata) this.value));
                        connector.onServiceCallDone();
                    }
                } catch (RemoteException e) {
                    connector.getLog().error.logMessage("Failed to get conditional properties; remote exception", tag,
                            (String) this.data, e);
                } finally {
                    // Sits in finally so the callback gets a list in every case: empty on no
                    // connection, on a RemoteException or if conversion throws.
                    connector.getUtils().deliverList((com.google.android.gms.internal.measurement.w0_2) this.secondary,
                            list);
                }
                return;
            }
        }
    }
}
