package ule.android.cbc.ca.listenandroid.program.ui

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.player.manager.ProgramAudioPlaybackManager
import ule.android.cbc.ca.listenandroid.utils.analytics.AnalyticsValues

/**
 * Adapter showing show dynamically. Controls card show and functionality.
 *
 * @param mListener [OnShowsClickListener] listener
 * @param mPopularShows whether the list holds popular shows, else recently aired ones
 * */
class ShowsRecyclerAdapter(
        showsList: List<Show>?,
        private val mListener: OnShowsClickListener,
        private val mGlide: RequestManager,
        private val mPopularShows: Boolean
) : RecyclerView.Adapter<ShowsViewHolder>() {

    companion object {
        const val TAG = "ShowsRecyclerAdapter"
    }

    /**
     * A null list counts as empty: zero items, and binding returns early.
     */
    private var mShowsList: List<Show>? = showsList

    /**
     * Callback to talk with caller
     * */
    interface OnShowsClickListener {
        /**
         * Callback when card is pressed.
         * @param show show pressed
         * @param isPodcast if show is a podcast else show is a radio replay
         * @param featurePosition position of show
         * */
        fun onShowItemClicked(show: Show,
                              isPodcast: Boolean, featurePosition: String)

        /**
         * Callback when the play button is pressed
         * @param show show itself
         * @param currentlyPlaying whether it's the show is playing or not
         * @param featurePosition position of show
         * */
        fun onShowPlayClicked(show: Show,
                              currentlyPlaying: Boolean, featurePosition: String)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShowsViewHolder {
        val vi = LayoutInflater.from(CBCListenApplication.getContext())
        val view = vi.inflate(R.layout.item_show_card, viewGroup, false)
        return ShowsViewHolder(view)
    }

    override fun getItemCount(): Int = mShowsList?.size ?: 0

    /**
     * The item id is the show's programId, or 0 when the list is null.
     */
    override fun getItemId(position: Int): Long = mShowsList?.get(position)?.programId?.toLong()
        ?: 0

    /**
     * Returns if current show is playing
     * @param currentItem Show
     * @return Boolean
     * */
    private fun showIsPlaying(currentItem: Show): Boolean {
        // With no media service, nothing counts as playing.
        val mediaService = CBCListenApplication.getMediaService()
            ?: return false
        val manager = mediaService.playbackManager
        // This is true only while playing through the program audio manager with this show loaded;
        // other playback types never match.
        return mediaService.isPlaying && manager is ProgramAudioPlaybackManager
                && manager.getCurrentShowID() == currentItem.programId
    }

    /**
     * Returns if current show is loaded in player
     * @param currentItem Show
     * @return Boolean
     * */
    private fun showLoadedInPlayer(currentItem: Show): Boolean {
        val mediaService = CBCListenApplication.getMediaService()
            ?: return false
        val manager = mediaService.playbackManager
        // Unlike showIsPlaying, this is also true while paused or stopped, as long as this show is
        // loaded.
        return manager is ProgramAudioPlaybackManager
                && manager.getCurrentShowID() == currentItem.programId
    }

    /**
     * Clears pending Glide loads so a recycled holder does not receive the previous show's images.
     */
    override fun onViewRecycled(holder: ShowsViewHolder) {
        holder.let {
            mGlide.clear(it.image)
            mGlide.clear(it.blurImage)
        }
    }

    /**
     * Called on each step of recyclerview scrolling is executed ie;
     * from bottom to top, left to right, right to left.
     * @param holder ViewHolder
     * @param position position
     * */
    override fun onBindViewHolder(holder: ShowsViewHolder, position: Int) {
        // With a null list the holder is left unbound.
        val show = mShowsList?.get(position) ?: return

        holder.also {
            //Set the play control according to whether this show is playing
            val isPlaying = showIsPlaying(show)
            if (isPlaying) {
                holder.ivPlayControl.setImageDrawable(
                    ContextCompat.getDrawable(CBCListenApplication.getContext(),
                        if(isPlaying) R.drawable.ic_listen_pause_card_hero
                        else R.drawable.ic_listen_play_card_hero)
                )
            }
            else if (!isPlaying) holder.ivPlayControl.setImageDrawable(
                ContextCompat.getDrawable(CBCListenApplication.getContext(),
                    if(isPlaying) R.drawable.ic_listen_pause_card_hero
                    else R.drawable.ic_listen_play_card_hero))
            holder.playLabel.setText(if (isPlaying) R.string.cd_action_pause else R.string.cd_action_play)

            //Construct this feature position
            val featurePosition = if(mPopularShows)
                // The prefix plus the zero-based adapter position, e.g. position 2 gives the
                // prefix followed by "2".
                AnalyticsValues.FeaturedPositionItem.ON_DEMAND_POPULAR_SHOWS_N.value +
                        position
            else AnalyticsValues.FeaturedPositionItem.ON_DEMAND_RECENTLY_AIRED_N.value +
                    position

            // Every bind hides the spinner; it is shown again only by a play tap.
            holder.progressBar.visibility = View.GONE
            holder.title.text = show.title
            holder.host.text = show.hosts
            // The listeners capture show and featurePosition from this bind, and rebinding
            // replaces them.
            holder.cardContainer.setOnClickListener { mListener.run {
                    onShowItemClicked(show, show.originalPodcast, featurePosition) }
            }
            // The icon switches to pause at once, and the spinner shows only if the show is not
            // already playing. The listener is told whether the show is loaded in the player, not
            // whether it plays.
            holder.ivPlayControl.setOnClickListener { holder.ivPlayControl.setImageDrawable(
                ContextCompat.getDrawable(CBCListenApplication.getContext(), R.drawable.ic_listen_pause_card_hero)).let { _ ->
                holder.playLabel.setText(R.string.cd_action_pause)
                holder.progressBar.visibility = if (showIsPlaying(show)) View.GONE else View.VISIBLE
                mListener.run { onShowPlayClicked(show,
                    showLoadedInPlayer(show), featurePosition) } } }
            //Accessibility content description
            holder.ivPlayControl.contentDescription =
                CBCListenApplication.getContext().getString(R.string.cd_on_demand_play_pause_btn,
                    CBCListenApplication.getContext().getString(
                        if (showIsPlaying(show)) R.string.cd_action_pause
                        else R.string.cd_action_play), "")
            //Construct cropped show image
            val imageUri = Uri.parse(show.imageUrl
                    .replace("\${width}", CBCListenApplication.
                    getWidthFromPercentage(0.45).toString())
                    .replace("\${ratio}", "2x3"))

            //Load the show image with a placeholder and cross-fade, plus a tiny copy for the blur
            mGlide.load(imageUri).placeholder(holder.image.context.
            getDrawable(R.drawable.default_image_card))
                .transition(DrawableTransitionOptions.withCrossFade()).into(holder.image)
            // Loading at 3 by 6 pixels keeps the 2x3 ratio and gives a very coarse copy for
            // blurImage.
            mGlide.load(imageUri).override(3, 6).into(holder.blurImage)
        }
    }
}
