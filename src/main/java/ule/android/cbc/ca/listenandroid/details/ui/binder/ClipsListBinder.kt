/*
 * Shows a list of clips in the vertical RecyclerView of a VerticalListViewHolder and relays state
 * and clicks between those clips and the screen that owns this binder. State moves inward: the
 * update methods pass user, player and download state to each ClipBinder. Clicks move outward:
 * each ClipBinder calls this class as its listener, and this class hands the call to the
 * ClickListener given through setListener. bindView keeps the holder's progress bar so that
 * showProgressBar can use it later. setListener must be called before any clip can be clicked.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.data.entity.program.ProgramAudioStream
import ule.android.cbc.ca.listenandroid.details.ui.adapter.ClipsAdapter
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.VerticalListViewHolder
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.utils.LogUtils

/**
 * The same binder list is handed to ClipsAdapter in setListAdapter, so every update method reaches
 * the items the adapter displays.
 */
class ClipsListBinder(private val clipBindersList: List<ClipBinder>) : DetailsBaseBinder,
    ClipBinder.ClickListener {

    private var recyclerView: RecyclerView? = null
    /**
     * This stays null until bindView runs, so showProgressBar does nothing before the list is
     * bound.
     */
    private var progressBar: ProgressBar? = null

    /**
     * This is lateinit, so a click forwarded before setListener is called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClickListener

    fun updateUserState(state: UserState) {
        clipBindersList.forEach {
            it.onStateChanged(state)
        }
    }

    fun updatePlayerState(state: Int) {
        clipBindersList.forEach {
            it.onPlayerEvent(state)
        }
    }

    fun updateDownloadProgress(clipId: String, progress: Int) {
        // Only the first binder whose clip id matches gets the progress, and an unknown id is
        // ignored.
        val clipBinder = clipBindersList.firstOrNull {
            it.clip.clipId == clipId
        }
        clipBinder?.onDownloadProgressChanged(progress)
    }

    fun updateClipsIsDownloaded(listDownloadedClipsIds: List<String>) {
        clipBindersList.forEach {
            // Each binder is reset every time, not only the listed ones. With ids ["a"] and
            // binders for a and b, a becomes DOWNLOADED and b goes back to DOWNLOAD.
            val state: RestrictButton.DownloadState = if (listDownloadedClipsIds.contains(it.clip.clipId)) {
                RestrictButton.DownloadState.DOWNLOADED
            } else {
                RestrictButton.DownloadState.DOWNLOAD
            }
            it.onDownloadedStateChanged(state)
        }
    }

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        // A holder of any other type is left alone and not bound.
        if (viewHolder is VerticalListViewHolder) {
            LogUtils.LOGD("ClipsListBinder", "bindView")
            viewHolder.blockTitle.visibility = View.GONE
            // Kept so that showProgressBar can toggle the bar after binding.
            progressBar = viewHolder.progressBar
            recyclerView = viewHolder.verticalRecyclerView
            setListAdapter(viewHolder.verticalRecyclerView, clipBindersList)
        }
    }

    private fun setListAdapter(rvVertical: RecyclerView, dataList: List<ClipBinder>) {
        // This binder registers itself as the listener on each item before the adapter is built,
        // so item clicks reach the ClickListener through this class.
        for (clip in dataList) {
            clip.setListener(this)
        }
        val myAdapter = ClipsAdapter(dataList)
        rvVertical.apply {
            isNestedScrollingEnabled = true
            adapter = myAdapter
            layoutManager = LinearLayoutManager(context)
            // IMPORTANT_FOR_ACCESSIBILITY_NO marks only the RecyclerView itself and not its child
            // rows.
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    fun getClipAtPosition(listPosition: Int): ProgramAudioStream? {
        // An empty list gives null. In a non-empty list, listPosition must lie between 0 and size
        // - 1, or indexing throws IndexOutOfBoundsException.
        return if (clipBindersList.isNotEmpty()) {
            clipBindersList[listPosition].clip
        } else {
            null
        }
    }

    fun showProgressBar(isLoading: Boolean) {
        progressBar?.let { bar ->
            if (isLoading) {
                bar.visibility = View.VISIBLE
            } else {
                bar.visibility = View.GONE
            }
        }
    }

    fun setListener(clickListener: ClickListener) {
        this.listener = clickListener
    }

    /**
     * These overrides pass each argument through unchanged, in the same order they were received.
     */
    override fun onItemClipClicked(
        clipId: String,
        programId: String,
        listPosition: Int,
        clipItem: ProgramAudioStream,
        featuredPosition: String,
        isPodcast: Boolean
    ) {
        listener.onItemClipClicked(
            clipId,
            programId,
            listPosition,
            clipItem,
            featuredPosition,
            isPodcast
        )
    }

    override fun onPlayPauseClipClicked(
        programId: String,
        clipId: String,
        listPosition: Int,
        featuredPosition: String,
        isPodcast: Boolean
    ) {
        // In play/pause callbacks programId comes before clipId, which is the reverse of
        // onItemClipClicked, so keep the two orders apart when adding implementations.
        listener.onPlayPauseClipClicked(
            programId,
            clipId,
            listPosition,
            featuredPosition,
            isPodcast
        )
    }

    override fun onDownloadClipClicked(
        clip: ProgramAudioStream,
        clipID: String,
        clipURL: String,
        filename: String,
        isPodcast: Boolean
    ) {
        listener.onDownloadClipClicked(clip, clipID, clipURL, filename, isPodcast)
    }

    override fun onSignInClicked() {
        listener.onSignInClicked()
    }

    interface ClickListener {
        fun onItemClipClicked(
            clipId: String,
            programId: String,
            listPosition: Int,
            clipItem: ProgramAudioStream,
            featuredPosition: String,
            isPodcast: Boolean
        )

        fun onPlayPauseClipClicked(
            programId: String,
            clipId: String,
            listPosition: Int,
            featurePosition: String,
            isPodcast: Boolean
        )

        fun onDownloadClipClicked(
            clip: ProgramAudioStream,
            clipID: String,
            clipURL: String,
            filename: String,
            isPodcast: Boolean
        )

        fun onSignInClicked()
    }
}
