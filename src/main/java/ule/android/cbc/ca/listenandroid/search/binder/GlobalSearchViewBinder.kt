/*
 * Defines the contract for binders that fill search result rows. Each binder supplies onBind, its
 * full and preview counts, and a preview-mode flag. Default methods give every binder two shared
 * helpers. One loads square artwork through Glide, and the other checks whether a program is the
 * one now playing. previewSize lives in the companion as a single shared value, so setPreviewSize
 * on any binder changes the preview length for all of them.
 */
package ule.android.cbc.ca.listenandroid.search.binder

import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.search.viewholder.GlobalSearchViewHolder

interface GlobalSearchViewBinder {
    fun onBind(view: GlobalSearchViewHolder, position: Int)
    val count: Int
    val previewCount: Int
    fun setPreviewSize(size: Int) {
        previewSize = size
    }

    fun setPreviewMode()
    fun getPreviewMode(): Boolean
    /**
     * Asks for an image sized from getWidthFromPercentage(0.25) at a 1x1 ratio. Glide then
     * center-crops it to circle_image_dimen on both sides, showing the default square drawable
     * while it loads.
     */
    fun populateImage(imageUrl: String, imageView: ImageView, glide: RequestManager) {
        // Fill in the size and aspect-ratio placeholders of the image URL template
        val uri = Uri.parse(imageUrl.replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.25).toString(), true)
                .replace("\${ratio}", "1x1", true))
        glide.load(uri)
                .centerCrop()
                .override(CBCListenApplication.getContext().resources.getDimension(R.dimen.circle_image_dimen).toInt(), CBCListenApplication.getContext().resources.getDimension(R.dimen.circle_image_dimen).toInt())
                .placeholder(ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.default_image_square))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
    }

    /**
     * Returns true only when a media service exists, it is playing, its manager is a
     * ProgramAudioPlaybackManager, and the current show id equals programId. Every other case
     * returns false.
     */
    fun isProgramPlaying(programId: String): Boolean {
        var returnValue = false

        val mMediaSession = CBCListenApplication.getMediaService()
        if (mMediaSession != null) {
            val mManager = mMediaSession.playbackManager
            if (mMediaSession.isPlaying()) {
                if (mManager is ProgramAudioPlaybackManager) {
                    val manager = mManager
                    if (manager.getCurrentShowID() == programId) {
                        returnValue = true
                    }
                }
            }
        }
        return returnValue
    }

    companion object {
        /**
         * Shared by all binders and changed through setPreviewSize. It starts at 3, the same as
         * PREVIEW_SIZE, which never changes.
         */
        var previewSize = 3
        const val PREVIEW_SIZE = 3
        /**
         * Row type numbers: 0 for a header, then 1 to 3 for the radio, podcast and music sections.
         */
        const val HEADER = 0
        const val RADIO = 1
        const val PODCAST = 2
        const val MUSIC = 3
        const val RADIO_KEY_TITLE = "Radio"
        const val PODCAST_KEY_TITLE = "Podcast"
        const val MUSIC_KEY_TITLE = "Music"
    }
}
