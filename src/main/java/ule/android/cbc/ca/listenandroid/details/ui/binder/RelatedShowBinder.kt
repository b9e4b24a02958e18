/*
 * Fills a related-item card with a show's title, a fixed radio category label and a square image,
 * hides the play control, and sends card taps to a listener with the show's ids. setListener must
 * run before the card can be tapped, because the tap handler reads the lateinit listener. The
 * image request is built from the show's URL template and loaded through Glide.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.Show
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedContentBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.RelatedItemViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp

class RelatedShowBinder(private val show: Show) :
    RelatedContentBaseBinder {

    interface ClickListener {
        fun onShowClicked(showId: String, networkId: String, isPodcast: Boolean)
    }

    /**
     * A tap that comes before setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    /**
     * Any other holder type is left untouched, so a mismatched holder binds silently to nothing.
     */
    override fun bindView(viewHolder: RelatedContentBaseViewHolder) {
        if (viewHolder is RelatedItemViewHolder) {
            viewHolder.title.text = show.title
            viewHolder.category.text = viewHolder.category.context.getString(R.string.category_radio)
            viewHolder.playControlImage.visibility = View.GONE

            setImage(viewHolder.image)

            viewHolder.cardContainer.setOnClickListener {
                listener.onShowClicked(show.programId, show.networkId, show.originalPodcast)
            }
        }
    }

    private fun setImage(image: ImageView) {
        // Asks Glide for an image sized to the podcast_card_image dimension on both sides, which
        // suits the "1x1" ratio requested in the URL. The default square drawable shows while it
        // loads, then the image cross-fades in.
        GlideApp.with(image.context)
            .load(getImageUri())
            .override(
                CBCListenApplication.getContext().resources
                    .getDimension(R.dimen.podcast_card_image).toInt(),
                CBCListenApplication.getContext().resources
                    .getDimension(R.dimen.podcast_card_image).toInt()
            )
            .placeholder(
                ContextCompat.getDrawable(CBCListenApplication.getContext(),
                    R.drawable.default_image_square)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(image)
    }

    private fun getImageUri(): Uri {
        // The escaped dollar signs make these literal text to replace, not Kotlin templates. For
        // example, if the width came back as 270, ".../${width}/${ratio}.jpg" becomes
        // ".../270/1x1.jpg".
        val uri = Uri.parse(show.imageUrl
            .replace("\${width}", CBCListenApplication.getWidthFromPercentage(0.25).toString())
            .replace("\${ratio}", "1x1"))

        return uri
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }
}
