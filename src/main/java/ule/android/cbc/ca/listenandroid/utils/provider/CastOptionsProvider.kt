/*
 * Supplies the Cast framework's configuration. The receiver application ID comes from a string
 * resource, and passing null notification options turns off the framework's media notification.
 */
package ule.android.cbc.ca.listenandroid.utils.provider

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import ule.android.cbc.ca.listenandroid.R

@Suppress("unused")
class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val cmo = CastMediaOptions.Builder()
            .setNotificationOptions(null).build()
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(R.string.cast_app_id))
            .setCastMediaOptions(cmo).build()
    }
    /**
     * Returning null means no session providers are added beyond the framework's default Cast
     * session.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        return null
    }
}
