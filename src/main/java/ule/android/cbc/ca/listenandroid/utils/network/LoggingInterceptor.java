/*
 * Times each call through the OkHttp chain and logs it twice at debug level. The first log, before
 * proceeding, has the URL, connection and headers; the second has the status, URL and elapsed
 * time. The response is returned untouched.
 */
package ule.android.cbc.ca.listenandroid.utils.network;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ule.android.cbc.ca.listenandroid.utils.LogUtils;

/**
 * OkHttp interceptor that logs each request and its response with the time it took.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // nanoTime is monotonic, so wall-clock changes do not skew the elapsed time.
        long startNano = System.nanoTime();
        LogUtils.LOGD(TAG, String.format(Locale.US, "Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);

        long endNano = System.nanoTime();
        // Nanoseconds over 1e6 give milliseconds, so 2,345,000 ns logs as 2.3ms.
        LogUtils.LOGD(TAG, String.format(Locale.US, "Received response %d for %s in %.1fms%n%s",
                response.code(), response.request().url(), (endNano - startNano) / 1e6d, response.headers()));

        return response;
    }
}
