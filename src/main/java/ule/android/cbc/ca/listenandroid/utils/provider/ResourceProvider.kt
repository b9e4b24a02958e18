/*
 * Resolves strings, string arrays, colors, icons and drawable IDs through the injected application
 * context. Injected classes can reach resources this way without holding an Activity. Every lookup
 * uses the application's configuration and theme, not an activity's.
 */
package ule.android.cbc.ca.listenandroid.utils.provider

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import javax.inject.Inject

class ResourceProvider @Inject constructor(
    private val applicationContext: Context
) {
    fun getString(@StringRes resId: Int): String {
        return applicationContext.getString(resId)
    }

    fun getStringArray(@ArrayRes resId: Int): Array<out String> {
        return applicationContext.resources.getStringArray(resId)
    }

    @ColorInt
    fun getColor(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(applicationContext, resId)
    }

    fun createIconFromResource(@DrawableRes resId: Int): IconCompat {
        return IconCompat.createWithResource(applicationContext, resId)
    }

    @SuppressLint("DiscouragedApi")
    @DrawableRes
    fun getDrawableIDFromName(nameOfRes: String): Int {
        // Looks the drawable up by name at runtime, which is slower than an R constant;
        // getIdentifier returns 0 when no drawable has that name, so callers must check for 0.
        return applicationContext.resources.getIdentifier(nameOfRes, "drawable", applicationContext.packageName)
    }
}
