/*
 * Registers the app's Glide module, whose applyOptions keeps every GlideBuilder default unchanged.
 */
package torvonia.ca.listenandroid.app_v2.util

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideOptionsModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}
}
