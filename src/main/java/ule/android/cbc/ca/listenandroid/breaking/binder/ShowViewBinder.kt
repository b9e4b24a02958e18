/*
 * Binds one show row: onBind fills a ShowViewHolder's title, description and image, sends item
 * taps to the ClickListener's onClick, and hands the play control and spinner to
 * PlayableImageButtonViewBinder with itself as PlayListener. Play taps come back through
 * onPlayButtonClicked. That method reports firstClipID, the show's programId and whether that clip
 * is loaded in program playback to onShowPlayClick. setListener should run before a row can be
 * tapped.
 */
package ule.android.cbc.ca.listenandroid.breaking.binder

import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.breaking.PlayableImageButtonViewBinder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.BreakingNewsViewHolder
import ule.android.cbc.ca.listenandroid.breaking.viewholder.ShowViewHolder
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.GlideApp
import ule.android.cbc.ca.listenandroid.utils.GlideRequests
import ule.android.cbc.ca.listenandroid.utils.LogUtils

data class ShowViewBinder(val displayTitle: String, val displayDescription: String, val firstClipID: String, val show: Show) : PlayableImageButtonViewBinder(firstClipID), BreakingNewsViewBinder, PlayableImageButtonViewBinder.PlayListener {

    /**
     * Item taps read this without an isInitialized check, so a tap before setListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    companion object {
        private val TAG = "ShowViewBinder"
    }

    interface ClickListener {
        fun onClick(clickedShowViewBinder: ShowViewBinder)

        fun onShowPlayClick(clipID: String, showID: String, isPlaying: Boolean)
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    /**
     * True only if a media service exists, its playback manager is a ProgramAudioPlaybackManager
     * and its current audio id equals firstClipID; any other case gives false.
     */
    private fun clipLoadedInPlayer(): Boolean {
        val mediaService = CBCListenApplication.getMediaService()
        if (mediaService != null && mediaService.playbackManager is ProgramAudioPlaybackManager) {
            return mediaService.currentAudioId == firstClipID
        }
        return false
    }

    override fun onBind(viewHolder: BreakingNewsViewHolder) {
        LogUtils.LOGD(TAG, "onBind...")
        // Other holder types get nothing bound.
        if (viewHolder is ShowViewHolder) {
            val showViewHolder = viewHolder
            val requestManager: GlideRequests = GlideApp.with(showViewHolder.showTitle.context)
            showViewHolder.showTitle.text = displayTitle
            showViewHolder.showDescription.text = displayDescription
            showViewHolder.itemView.setOnClickListener({ view -> listener.onClick(this@ShowViewBinder) })
            setPlayImageButton(showViewHolder.playControl, showViewHolder.itemView.context.getString(R.string.show_play_button_content_description, displayTitle))
            setPlayListener(this)
            setProgressBar(showViewHolder.loadSpinner)
            // The ${width} placeholder takes imageWidth and ${ratio} takes 1x1; a template with
            // neither placeholder is used unchanged.
            val imageURL = show.imageUrl.replace("\${width}", this.imageWidth).replace("\${ratio}", "1x1")
            val errorRequest: RequestBuilder<Drawable> = requestManager.load(R.drawable.default_image_square_small)
            LogUtils.LOGD(TAG, "image url: $imageURL")
            // The default square image is loaded as the thumbnail, so it shows until the remote
            // image arrives and cross-fades in.
            requestManager.load(Uri.parse(imageURL))
                    .thumbnail(errorRequest)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(showViewHolder.showImage)
        }
    }

    /**
     * The clipId and isPlaying arguments are ignored; the isPlaying passed on is whether
     * firstClipID is loaded in the player.
     */
    override fun onPlayButtonClicked(clipId: String, isPlaying: Boolean) {
        if (this::listener.isInitialized) {
            listener.onShowPlayClick(firstClipID, show.programId, clipLoadedInPlayer())
        }
    }

    /**
     * Recomputed on every read: the dimen is read as a float percentage, turned into a width by
     * getWidthFromPercentage, then into a string.
     */
    private val imageWidth: String
        get() {
            val widthValue = TypedValue()
            CBCListenApplication.getContext().getResources().getValue(R.dimen.playlist_item_width_percentage, widthValue, true)
            return CBCListenApplication.getWidthFromPercentage(widthValue.getFloat().toDouble()).toString()
        }
}
