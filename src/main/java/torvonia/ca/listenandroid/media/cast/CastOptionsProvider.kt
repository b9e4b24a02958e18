/*
 * Supplies the Cast framework's startup options: the receiver application ID, plus media options
 * with no notification options. No extra session providers are added.
 */
package torvonia.ca.listenandroid.media.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        // No notification options, so the cast framework shows no media notification
        val castMediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(null)
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(CAST_APP_ID)
            .setCastMediaOptions(castMediaOptions)
            .build()
    }

    /**
     * Returning null adds no session providers beyond the framework's own.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }

    companion object {
        /**
         * This is the ID passed as the receiver application in the options above.
         */
        const val CAST_APP_ID = "YOUR_CAST_APP_ID"
        const val CAST_DEBUG_ID = "YOUR_CAST_DEBUG_ID"
    }
}
