package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.ui.adapter.RecommendedClipsAdapter
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.VerticalListViewHolder

/**
 * The "more like this" section of a clip page, a titled vertical list of recommended clips. This
 * binder is the ClickListener of every child and forwards their clicks, so the screen registers a
 * single listener here.
 */
class RecommendedClipsListBinder(
    private val title: String,
    private val dataList: List<RecommendedClipBinder>
) : DetailsBaseBinder, RecommendedClipBinder.ClickListener {

    /**
     * setListener must run before any card is tapped, because the forwarded click reads this.
     */
    private lateinit var listener: ClickListener

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is VerticalListViewHolder) {
            viewHolder.blockTitle.text = title
            viewHolder.blockTitle.visibility = View.VISIBLE
            setListAdapter(viewHolder.verticalRecyclerView)
        }
    }

    private fun setListAdapter(rvVertical: RecyclerView) {
        for (binder in dataList) {
            binder.setListener(this)
        }
        val adapter = RecommendedClipsAdapter(dataList)
        rvVertical.isNestedScrollingEnabled = true
        rvVertical.adapter = adapter
        rvVertical.layoutManager = LinearLayoutManager(rvVertical.context)
    }

    /**
     * The child binders, so the page can pass player events to each card.
     */
    fun getBinders(): List<RecommendedClipBinder> = dataList

    fun setListener(clickListener: ClickListener) {
        listener = clickListener
    }

    interface ClickListener {
        fun onRecommendedClipClicked(clip: ProgramAudioStream, listPosition: Int, featuredPosition: String, isPodcast: Boolean)
        fun onRecommendedClipPlayControlClicked(programId: String, clip: ProgramAudioStream, listPosition: Int, featurePosition: String, isPodcast: Boolean)
    }

    override fun onRecommendedClipClicked(clip: ProgramAudioStream, listPosition: Int, featuredPosition: String, isPodcast: Boolean) {
        listener.onRecommendedClipClicked(clip, listPosition, featuredPosition, isPodcast)
    }

    override fun onRecommendedClipPlayControlClicked(programId: String, clip: ProgramAudioStream, listPosition: Int, featurePosition: String, isPodcast: Boolean) {
        listener.onRecommendedClipPlayControlClicked(programId, clip, listPosition, featurePosition, isPodcast)
    }
}
