/*
 * Process-wide lazy holder for one ConnectionClient. The client is created on the first getService
 * call under the INSTANCE lock, and every later call returns that same client.
 */
package app.service.holder;

import app.connection.ConnectionClient;

import android.content.Context;

public final class ServiceHolder {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public ConnectionClient service;

    public ServiceHolder() {
        this.service = null;
    }

    public static ConnectionClient getService(Context context) {
        ServiceHolder serviceHolder = INSTANCE;
        ConnectionClient service;
        synchronized (serviceHolder) {
            if (serviceHolder.service == null) {
                // Prefers the application context so the cached client does not keep the caller's
                // context alive; later calls ignore their context argument.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                serviceHolder.service = new ConnectionClient(context, 2);
            }
            service = serviceHolder.service;
        }
        return service;
    }
}
