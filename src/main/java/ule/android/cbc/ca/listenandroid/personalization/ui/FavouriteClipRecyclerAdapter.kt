/*
 * Shows a header row followed by saved or downloaded clip rows in a RecyclerView, with reordering,
 * swipe removal and undo while editing. Each row's data and view logic lives in a
 * FavouriteClipBinder, and the adapter fans out user state, playback state, download progress and
 * downloaded flags to every binder in its list. Moves and dismissals change the in-memory list in
 * place. Removed clip ids pile up in a removal list, and callers read that list together with the
 * reordered list to persist the edits. The undo snackbar puts back only the most recent removal
 * and takes its id off the removal list.
 */
package ule.android.cbc.ca.listenandroid.personalization.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.google.android.material.snackbar.Snackbar
import java.util.Collections
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.core.CBCListenApplication
import ule.android.cbc.ca.listenandroid.membership.UserState
import ule.android.cbc.ca.listenandroid.membership.ui.RestrictButton
import ule.android.cbc.ca.listenandroid.utils.AppExecutors
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils
import ule.android.cbc.ca.listenandroid.view.utils.ItemTouchHelperAdapter
import ule.android.cbc.ca.listenandroid.view.utils.OnStartDragListener

class FavouriteClipRecyclerAdapter(
    val mActivity: Activity, val mContext: Context, clipList: List<FavouriteClipBinder>,
    favouriteListener: OnFavouriteClipClickListener, dragListener: OnStartDragListener,
    private val isForDownload: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Must be set through setClipClickListener before any clip row binds; the lateinit property
     * throws if binding reads it first.
     */
    private lateinit var clipListener: FavouriteClipBinder.ClickListener
    /**
     * Index 0 of this list sits in the header row and is never bound as a clip, so clip rows use
     * the same index as their adapter position.
     */
    private var mClipList: ArrayList<FavouriteClipBinder>
    private val mListener: OnFavouriteClipClickListener = favouriteListener
    private val mDragListener: OnStartDragListener = dragListener
    /**
     * Ids of dismissed clips, or an empty string when a clip has no id. Undo takes an id back out.
     */
    private val mRemoveList: ArrayList<String> = ArrayList()

    /**
     * Returns the live list itself, so callers see later moves and removals.
     */
    val clipListToUpdate: List<FavouriteClipBinder>
        get() = mClipList

    private var mRecentlyDeletedItemPosition = RecyclerView.NO_POSITION
    /**
     * Holds only the last dismissed binder and its position, so undo restores just the latest
     * removal.
     */
    private lateinit var mRecentlyDeletedItem: FavouriteClipBinder
    private var mEditEnabled: Boolean = false
    private var mGlide: RequestManager? = null
    private var mShouldAnimate: Boolean = false

    val clipListToRemove: List<String>
        get() = mRemoveList

    private var userState: UserState = UserState.SignedOut
    /**
     * Last set of downloaded ids, kept so that setClipList can apply it to new binders.
     */
    private var downloadedClipsIds: List<String> = listOf()
    fun setClipClickListener(clickListener: FavouriteClipBinder.ClickListener)
    {
        this.clipListener = clickListener
    }
    /**
     * Stores the state and pushes it to every binder. setClipList relies on the stored value.
     */
    fun updateState(state: UserState) {
        this.userState = state
        this.mClipList.forEach {clip ->
            clip.onStateChanged(state)
        }
    }

    fun refreshClipPlayControls(playbackState: Int){

        this.mClipList.forEach {clip ->
            clip.onPlayerEvent(playbackState)
        }
    }
    /**
     * Copies the incoming list, then reapplies the stored user state and downloaded ids so new
     * binders match the current screen. It does not call notifyDataSetChanged itself.
     */
    fun setClipList(clipList: List<FavouriteClipBinder>) {
        this.mClipList = ArrayList(clipList)
        updateState(userState)
        updateDownloadedClipsIcons(downloadedClipsIds)
    }

    init {
        mClipList = ArrayList(clipList)
    }

    fun setGlideManager(glide: RequestManager) {
        mGlide = glide
    }

    /**
     * Flips every row between normal and edit layout by rebinding all rows. handleEditLayout reads
     * the flag during binding.
     */
    fun setEditEnabled(editEnabled: Boolean) {
        this.mEditEnabled = editEnabled
        this.mShouldAnimate = true
        notifyDataSetChanged()
    }

    fun setShouldAnimate(shouldAnimate: Boolean) {
        this.mShouldAnimate = shouldAnimate
    }

    /**
     * Progress ids may carry a suffix after the first dash. For example, "123-456" is cut to "123"
     * before it is compared with each clip's clipID.
     */
    fun updateDownloadProgress(clipId: String, progress: Int) {
        var id = clipId
        if( id.indexOf("-") != -1){
            id = id.substring(0, id.indexOf("-"))
        }
        mClipList.forEach { clip ->
            if( clip.getData().clip?.clipID == id){
                clip.onDownloadProgressChanged(progress)
            }
        }
    }

    /**
     * Every binder gets a state: DOWNLOADED if its id is in the list, otherwise DOWNLOAD. An empty
     * list therefore resets every row to DOWNLOAD.
     */
    fun updateDownloadedClipsIcons(listDownloadedClipsIds: List<String>){
        downloadedClipsIds = listDownloadedClipsIds
        mClipList.forEach { clip ->
            if( listDownloadedClipsIds.contains(clip.getData().clip?.clipID)){
                clip.onDownloadedStateChanged(RestrictButton.DownloadState.DOWNLOADED)
            }
            else{
                clip.onDownloadedStateChanged(RestrictButton.DownloadState.DOWNLOAD)
            }
        }
    }

    /**
     * Moves the item one step at a time through adjacent swaps, notifying each step. From 2 to 5
     * swaps (2,3), (3,4), (4,5), and from 5 to 2 swaps (5,4), (4,3), (3,2). Equal positions change
     * nothing. It always reports the move as handled.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int, holder: RecyclerView.ViewHolder): Boolean {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                LogUtils.LOGD(TAG, "i: $i")
                Collections.swap(mClipList, i, i + 1)
                notifyItemMoved(i, i + 1)
            }
        } else {
            if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    LogUtils.LOGD(TAG, "i: $i")
                    Collections.swap(mClipList, i, i - 1)
                    notifyItemMoved(i, i - 1)
                }
            }
        }
        return true
    }

    /**
     * Records the binder and position for undo, queues its id for removal, then shows the
     * snackbar.
     */
    override fun onItemDismiss(position: Int) {
        if (mClipList.isNotEmpty()) {

            mRecentlyDeletedItem = mClipList[position]
            mRecentlyDeletedItemPosition = position
            mRemoveList.add(mClipList[position].getData().clip?.clipID ?: "")
            mClipList.removeAt(position)
            notifyItemRemoved(position)
            showUndoSnackbar()
            // A size of 1 means only the header slot at index 0 remains, so the listener is told
            // the list is empty.
            if (mClipList.size == 1) {
                mListener.onFavouriteShowListEmpty()
            }
        }
    }

    /**
     * The snackbar anchors to the snack_position view in the hosting activity.
     */
    private fun showUndoSnackbar() {
        val view = mActivity.findViewById<View>(R.id.snack_position)
        val snackbar = Snackbar.make(view, "Undo", Snackbar.LENGTH_LONG)
        snackbar.setAction("Undo") { undoDelete() }
        snackbar.show()
        // While the player sheet is visible, bottom padding equal to its height keeps the
        // snackbar's content above the sheet.
        if (CBCListenApplication.getPlayerVisible()) {
            snackbar.view.setPadding(0, 0, 0, mContext.resources.getDimension(R.dimen.player_sheet_total_height).toInt())
        } else {
            snackbar.view.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Reinserts at the recorded index and tells the listener the list is no longer empty. A second
     * undo tap would insert the same binder again.
     */
    private fun undoDelete() {
        mClipList.add(mRecentlyDeletedItemPosition,
            mRecentlyDeletedItem)
        mRemoveList.remove(mRecentlyDeletedItem.getData().clip?.clipID ?: "")
        mListener.onFavouriteShowListUndo()
        notifyItemInserted(mRecentlyDeletedItemPosition)
    }

    interface OnFavouriteClipClickListener {
        fun onFavouriteShowListEmpty()
        fun onFavouriteShowListUndo()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the application context rather than the parent's context.
        val inflater = LayoutInflater.from(CBCListenApplication.getContext())
        if (viewType == CONTENT_HEADER) {
            val view = inflater.inflate(R.layout.item_favourites_title, parent, false)
            return HeaderViewHolder(view)
        }
        val view = inflater.inflate(R.layout.item_personalization_clip, parent, false)
        return FavouriteClipViewHolder(view)
    }

    /**
     * Position 0 is always the header, and every other position is a clip row.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (position == 0) {
            CONTENT_HEADER
        } else CONTENT_ITEM
    }

    /**
     * Clip ids are parsed as numbers to serve as stable ids. A clip with no id gets -1, and the
     * header gets 0.
     */
    override fun getItemId(position: Int): Long {

        if (position == 0) {
            return 0
        }

        return mClipList[position].getData().clip?.clipID?.toLong() ?: -1
    }

    override fun getItemCount(): Int {
        return mClipList.size
    }

    /**
     * The header subtitle depends only on whether the adapter serves the downloads screen or the
     * saved-for-later screen.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            CONTENT_HEADER -> {
                val headerHolder = holder as HeaderViewHolder
                if( isForDownload){
                    headerHolder.subHeader.text = mContext.getString(R.string.personalization_downloads_header)
                }
                else{
                    headerHolder.subHeader.text = mContext.getString(R.string.personalization_saved_for_later_label)
                }
            }

            CONTENT_ITEM -> {
                val clipHolder = holder as FavouriteClipViewHolder
                val data = mClipList[position]
                val clip = data.getData().clip
                // Rows whose clip or clipID is null are left unbound, so a recycled holder keeps
                // its previous content.
                if (clip == null || clip.clipID == null) {
                    //at least until there is a NonNull ClipId, we should not try binding.
                    return
                }

                // Binding is handed to the disk executor, which posts it back to the main thread,
                // so it runs after onBindViewHolder returns. The captured holder may have been
                // rebound by then.
                AppExecutors.getInstance().diskIO().execute {
                    AppExecutors.getInstance().mainThread().execute {
                        val item = holder as FavouriteClipViewHolder
                        data.bindView(item)
                        data.setListener(this.clipListener)
                        // The download control never shows on the downloads screen. Elsewhere it
                        // shows only for clips whose show is an original podcast.
                        if( isForDownload){
                            item.restrictedDownloadControl.visibility = View.GONE
                        }
                        else{
                            if(data.getData().show!!.originalPodcast){
                                item.restrictedDownloadControl.visibility = View.VISIBLE
                            }
                            else{
                                item.restrictedDownloadControl.visibility = View.GONE
                            }
                        }


                        // Runs after the binder's bindView, so the edit layout's visibility
                        // settings take precedence over the binder's for the same views.
                        handleEditLayout(holder)
                    }
                }
            }
        }
    }

    /**
     * In edit mode the play control is hidden and the gesture area shown, with square card
     * corners. Normal mode restores the rounded corners and the play control.
     */
    private fun handleEditLayout(holder: RecyclerView.ViewHolder) {
        val item = holder as FavouriteClipViewHolder
        if (mEditEnabled) {
            item.restrictedPlayControl.visibility = View.GONE
            item.gestureContainer.visibility = View.VISIBLE

            // With a screen reader on, up, down and delete buttons replace the drag handle,
            // because dragging is hard to do without sight.
            if (AppSettings.getInstance().isScreenReaderEnabled()) {
                item.accessibilityContainer.visibility = View.VISIBLE
                item.dragHandle.visibility = View.GONE

                item.accessibilityMoveItemUp.setOnClickListener {

                    // A row may move up only if its target position is at least 1, so the header
                    // at position 0 never moves.
                    if ((item.absoluteAdapterPosition - 1) >= 1) {
                        onItemMove(
                            item.absoluteAdapterPosition, item.absoluteAdapterPosition - 1,
                            holder
                        )
                    }
                }

                item.accessibilityMoveItemDown.setOnClickListener {
                    // The target must stay within the last position, itemCount - 1.
                    if ((item.absoluteAdapterPosition + 1) <= itemCount - 1) {
                        onItemMove(
                            item.absoluteAdapterPosition, item.absoluteAdapterPosition + 1,
                            holder
                        )
                    }
                }

                // Uses the same path as a swipe, so the undo snackbar and the removal list apply
                // here too.
                item.accessibilityDeleteItem.setOnClickListener {
                    onItemDismiss(item.absoluteAdapterPosition)
                }

            } else {
                item.accessibilityContainer.visibility = View.GONE
                item.dragHandle.visibility = View.VISIBLE
                // A touch-down on the handle starts the drag. Returning false leaves the event
                // unconsumed.
                item.dragHandle.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        mDragListener.onStartDrag(holder)
                    }
                    false
                }
            }

            item.itemViewContainer.radius = 0f
        } else {
            item.itemViewContainer.radius = mContext.resources.getDimension(R.dimen.large_card_corner_radius)
            item.gestureContainer.visibility = View.GONE
            item.accessibilityContainer.visibility = View.GONE
            item.restrictedPlayControl.visibility = View.VISIBLE
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val header: TextView = itemView.findViewById(R.id.tv_favourite_title)
        val subHeader: TextView = itemView.findViewById(R.id.tv_favourite_subtitle)

    }

    /**
     * Caches each row's child views once, so binders and handleEditLayout can set them without
     * lookups on every bind.
     */
    open class FavouriteClipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val restrictedPlayControl: LinearLayout =
            itemView.findViewById(R.id.llRestrictPlayControl)
        val restrictedDownloadControl: LinearLayout =
            itemView.findViewById(R.id.llRestrictDownloadControl)
        val date: TextView = itemView.findViewById(R.id.tv_save_for_later_date)
        val duration: TextView = itemView.findViewById(R.id.tv_save_for_later_duration)
        val clipTitle: TextView = itemView.findViewById(R.id.tv_save_for_later_clip_title)
        val clipShowImage: ImageView = itemView.findViewById(R.id.iv_save_for_later_host_image)
        val clipShowName: TextView = itemView.findViewById(R.id.tv_save_for_later_clip_show_name)
        val dragHandle: ImageView = itemView.findViewById(R.id.iv_gesture_handle)
        val gestureContainer: LinearLayout = itemView.findViewById(R.id.gesture_container)
        val accessibilityContainer: LinearLayout =
            itemView.findViewById(R.id.accessibility_gesture_container)
        val accessibilityMoveItemUp: ImageView = itemView.findViewById(R.id.iv_item_move_up)
        val accessibilityMoveItemDown: ImageView = itemView.findViewById(R.id.iv_item_move_down)
        val accessibilityDeleteItem: ImageView = itemView.findViewById(R.id.iv_delete_item)
        val itemViewContainer: CardView = itemView.findViewById(R.id.saved_for_later_container)
        val showContainer: RelativeLayout = itemView.findViewById(R.id.save_for_later_show_container)
        val sponsoredTag: TextView = itemView.findViewById(R.id.tv_sponsored_tag)
    }

    companion object {
        /**
         * View type values returned by getItemViewType and checked in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val CONTENT_HEADER = 0
        const val CONTENT_ITEM = 1
        const val TAG = "FavouriteClipRecyclerAdapter"
    }
}
