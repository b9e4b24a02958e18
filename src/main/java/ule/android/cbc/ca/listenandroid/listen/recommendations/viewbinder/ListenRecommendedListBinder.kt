/*
 * Binds the recommendations section of a live screen: the heading and subheader texts, a help
 * button, and a horizontal carousel built from the list of programs. Each program becomes a
 * ListenRecommendedItemBinder whose subtitle is derived from its podcast flag, network id and
 * category. This class is also each tile's click listener, mapping a clicked program back to its
 * index before forwarding it to the outer ClickListener. setListener must be called before any
 * click, because the listener is lateinit.
 */
package ule.android.cbc.ca.listenandroid.listen.recommendations.viewbinder

import android.content.res.Resources

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager

import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.program.Program
import ule.android.cbc.ca.listenandroid.listen.recommendations.ui.ListenRecommendedAdapter
import ule.android.cbc.ca.listenandroid.listen.recommendations.viewholder.ListenRecommendedListViewHolder
import ule.android.cbc.ca.listenandroid.live.ui.binder.LiveBaseViewBinder
import ule.android.cbc.ca.listenandroid.live.ui.viewholder.LiveBaseViewHolder
import ule.android.cbc.ca.listenandroid.utils.LogUtils

class ListenRecommendedListBinder(
        @param:StringRes private val headingId: Int,
        @param:StringRes private val subheaderId: Int,
        private val listOfShows: List<Program>
) : LiveBaseViewBinder,
        ListenRecommendedItemBinder.ClickListener {

    interface ClickListener {
        fun onShowClicked(positionInCarousel: Int, program: Program)
        fun onHelpClicked()
    }

    /**
     * Unset until setListener runs. A tap on help or on a tile before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: LiveBaseViewHolder) {
        // Holders of any other type are ignored without an error.
        if (viewHolder !is ListenRecommendedListViewHolder) {
            return
        }

        viewHolder.headingView.setText(headingId)
        viewHolder.subheaderView.setText(subheaderId)
        viewHolder.helpImageView.setOnClickListener {
            listener.onHelpClicked()
        }

        LogUtils.LOGD(TAG, "Received this list $listOfShows")
        // Create a tile binder for each show
        val resourceProvider = viewHolder.headingView.context.resources
        // A new adapter with fresh tile binders is built on every bind. Each tile passes this
        // object as its click listener.
        val listOfTiles = listOfShows.map { program ->
            val subtitle = extractSubtitle(program, resourceProvider)
            ListenRecommendedItemBinder(program, program.imageUrl, program.title, subtitle, this)
        }

        LogUtils.LOGD(TAG, "Binding $listOfTiles")
        // Show the tiles in a horizontal carousel
        viewHolder.recyclerView.adapter = ListenRecommendedAdapter(listOfTiles)
        viewHolder.recyclerView.layoutManager = LinearLayoutManager(viewHolder.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun extractSubtitle(
            program: Program,
            resourceProvider: Resources
    ): String {

        // The podcast flag is checked before the network id. An original podcast with category
        // "Comedy" gets "Comedy | " followed by the podcasts string, or just the podcasts string
        // when the category is blank. Network "1" pairs the category with the radio one string and
        // network "2" with the music string, in the same way.
        val categoryDescription = if (program.originalPodcast) {
            if (program.itunesCategoryDescription.isBlank()) resourceProvider.getString(R.string.recommendations_podcasts) else "${program.itunesCategoryDescription} | ${resourceProvider.getString(R.string.recommendations_podcasts)}"
        } else if (program.networkId == "1" && program.itunesCategoryDescription.isNotBlank()) {
            "${program.itunesCategoryDescription} | ${resourceProvider.getString(R.string.recommendations_radio_one)}"
        } else if (program.networkId == "1" && program.itunesCategoryDescription.isBlank()) {
            resourceProvider.getString(R.string.recommendations_radio_one)
        } else if (program.networkId == "2" && program.itunesCategoryDescription.isNotBlank()) {
            "${program.itunesCategoryDescription} | ${resourceProvider.getString(R.string.recommendations_music)}"
        } else if (program.networkId == "2" && program.itunesCategoryDescription.isBlank()) {
            resourceProvider.getString(R.string.recommendations_music)
        } else {
            // A non-podcast program whose network id is neither "1" nor "2" throws here, which
            // aborts bindView for the whole list.
            throw IllegalStateException("Unexpected state of ProgramWithCategory object")
        }
        return categoryDescription
    }

    override fun onClick(program: Program) {
        // indexOf uses Program equality and returns the first match, or -1 if the program is not
        // in the list.
        val positionInCarousel = listOfShows.indexOf(program)
        listener.onShowClicked(positionInCarousel, program)
    }

    fun setListener(clickListener: ClickListener) {
        listener = clickListener;
    }

    companion object {
        private const val TAG = "ListenRecommendedListBinder"
    }
}
