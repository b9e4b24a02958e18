package ule.android.cbc.ca.listenandroid.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; it gives the app the generated GlideApp API and keeps Glide's defaults.
 */
@GlideModule
public final class ListenAppGlideModule extends AppGlideModule {
}
