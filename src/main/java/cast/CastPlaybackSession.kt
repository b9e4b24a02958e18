package cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

/**
 * Entry point of the Cast framework: obtain() creates the process-wide CastContext on first use
 * (reading the options provider named in the manifest) and returns the shared instance after that.
 */
object CastPlaybackSession {
    fun obtain(context: Context): CastContext = CastContext.getSharedInstance(context)
}
