/*
 * Sets a custom User-agent on each request passing through the OkHttp chain. It then resends the
 * same request while the response is unsuccessful, making at most three attempts and returning the
 * last response.
 */
package torvonia.ca.listenandroid.data.util

import android.util.Log
import java.util.Locale
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpInterceptor : Interceptor {
    private val mTag = "data." + HttpInterceptor::class.simpleName
    /**
     * Counts every attempt including the first, so this allows at most two retries.
     */
    private val mMaxTries = 3

    private val userAgent: String
        get() {
            // If the http.agent system property is unset, string concatenation appends the text
            // null.
            return "CBCListen/60160 " + System.getProperty("http.agent")
        }

    private fun logRequest(chain: Interceptor.Chain, req: Request) = Log.d(mTag,
        "Sending Request to: ${req.url}\n" +
                "Chain.Connection: ${chain.connection()}\n" +
                "${req.headers}")

    private fun logResponse(start: Long, end: Long, resp: Response) {
        val time: String = String.format(Locale.getDefault(), "%.1f", (end - start) / 1e6)

        val respUrl: HttpUrl = resp.request.url
        val respHeaders: Headers = resp.headers
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request().newBuilder()
            .header("User-agent", userAgent)
            .build()

        var response: Response = chain.proceed(request)
        // Example: three failures take tryCount through 1, 2 and 3, so the loop stops and the
        // third failed response is returned.
        var tryCount = 1

        // Retry unsuccessful responses up to the maximum number of tries
        while (!response.isSuccessful && tryCount < mMaxTries) {
            // The discarded response is closed before proceeding again so that its body and
            // connection are released.
            response.close()
            response = chain.proceed(request)
            tryCount++
        }

        return response
    }
}
