/*
 * Fills one region row from a live stream and its program information: a circular program image,
 * the stream title as the region name, the show title with the host when there is one, and a check
 * mark when the row is selected. Taps on the row go to a ClickListener that the adapter sets
 * before each bind.
 */
package ule.android.cbc.ca.listenandroid.region_selector.viewbinder

import android.net.Uri
import android.view.View.VISIBLE
import android.widget.ImageView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestOptions.circleCropTransform

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.data.entity.program.LiveAndProgramInformation
import ule.android.cbc.ca.listenandroid.data.entity.live.Live
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionBaseViewHolder
import ule.android.cbc.ca.listenandroid.region_selector.viewholder.RegionViewHolder
import ule.android.cbc.ca.listenandroid.utils.GlideApp

class RegionViewBinder(private val liveProgram: LiveAndProgramInformation, private val isSelected: Boolean) :
        RegionBaseViewBinder {

    private lateinit var listener : ClickListener

    override fun onBind(viewHolder: RegionBaseViewHolder) {
        if (viewHolder is RegionViewHolder) {
            val programInformation = liveProgram.programInformation
            val live = liveProgram.live
            with(viewHolder){
                // A missing program image URL becomes an empty string before the placeholders are
                // substituted.
                bindImage(showImage, programInformation?.programImage ?: "")
                regionName.text = live?.liveStream?.title
                // A null or blank host shows the plain display title. Otherwise the title and the
                // host both go into the program_name_with_host format string.
                if (programInformation?.hostName.isNullOrBlank()) {
                    showName.text = programInformation?.displayTitle
                } else {
                    showName.text = showName.context.getString(
                            R.string.program_name_with_host,
                            programInformation?.displayTitle, liveProgram.programInformation?.hostName)
                }
                if (isSelected) checkImage.visibility = VISIBLE

                // Taps on a row with no live data do nothing. The listener must already be set, or
                // reading it throws.
                container.setOnClickListener {
                    if (live != null) {
                        listener.onRegionClicked(live)
                    }
                }
            }
        }
    }

    private fun bindImage(imageView: ImageView, imgUrl: String) {
        // Both placeholders are replaced ignoring case. For example, with a size of 200,
        // "img/${width}/${ratio}.jpg" becomes "img/200/1x1.jpg".
        val uriString = imgUrl.replace("\${width}", CBCListenApplication.getRegionPickerImageSize().toString(),true).replace("\${ratio}", "1x1", true)
        val uri = Uri.parse(uriString)
        val glide = GlideApp.with(imageView.context)
        // The default square image, circle-cropped like the real one, shows as a thumbnail while
        // the URL loads, and then the loaded image cross-fades in.
        glide.load(uri)
            .fitCenter()
            .thumbnail(glide.load(R.drawable.default_image_square).apply(circleCropTransform()))
            .apply(circleCropTransform())
            .transition(withCrossFade())
            .into(imageView)
    }


    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    interface ClickListener{
        fun onRegionClicked(live: Live)
    }
}
