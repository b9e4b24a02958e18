/*
 * Drives a RecyclerView from a flat list of (view type, binder) pairs holding title, category and
 * favourite-item rows, and lets the user reorder favourites within one category or delete them.
 * Rows arrive through updateViews. onBindViewHolder attaches the item click listener and the edit
 * controls, then hands the holder to the row's binder. Reordering swaps entries in the shared list
 * and sets orderChanged, after which callers can read orderHasChanged, renumber items with
 * updateFavouriteItemsPositions and collect the typed lists. Both listeners are lateinit, so
 * setFavouriteItemsListener must precede binding of item rows and setDragListener must precede any
 * drag or delete.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import ule.android.cbc.ca.listenandroid.R
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouritePlaylist
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteShow
import ule.android.cbc.ca.listenandroid.data.entity.personalization.favourites.FavouriteStation
import ule.android.cbc.ca.listenandroid.personalization.favorites.FavouriteTypes
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouriteItemBinder
import ule.android.cbc.ca.listenandroid.personalization.favorites.binders.FavouritesBaseBinder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouriteCategoryViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouriteItemViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesBaseViewHolder
import ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders.FavouritesTitleViewHolder
import ule.android.cbc.ca.listenandroid.utils.AppSettings
import ule.android.cbc.ca.listenandroid.utils.LogUtils.LOGD
import ule.android.cbc.ca.listenandroid.view.utils.ItemTouchHelperAdapter

@SuppressLint("NotifyDataSetChanged")
class FavouritesAdapter : RecyclerView.Adapter<FavouritesBaseViewHolder>(), ItemTouchHelperAdapter {

    private lateinit var dragListener: DragListener
    private var editEnabled: Boolean = false
    private lateinit var favouriteItemsListener: FavouriteItemBinder.ClickListener
    private var orderChanged = false
    /**
     * first is a FavouritesBaseBinder view type constant returned as the RecyclerView view type;
     * second is the binder that draws the row.
     */
    private var elementsList: List<Pair<Int, FavouritesBaseBinder>> = listOf()
    private val TAG = FavouritesAdapter::class.simpleName

    fun updateViews(elementsList: List<Pair<Int, FavouritesBaseBinder>>) {
        // List and Pair equality is structural, so an equal list skips the full refresh.
        if (this.elementsList != elementsList) {
            LOGD(TAG, "updateViews")
            this.elementsList = elementsList
            refreshViews()
        }
    }

    fun orderHasChanged() = orderChanged

    fun setEditEnabled(editEnabled: Boolean) {
        this.editEnabled = editEnabled
        refreshViews()
    }

    fun refreshViews() {
        LOGD(TAG, "refreshViews")
        notifyDataSetChanged()
    }

    /**
     * Renumbers favourite items from 0 within each category, following their current order in
     * elementsList.
     */
    fun updateFavouriteItemsPositions() {
        val stationsElements = getFavouriteItemsByType(FavouriteTypes.STATION)
        // Shows and podcasts form one numbering group with all shows before all podcasts, e.g. two
        // shows and one podcast get positions 0, 1 and 2.
        val podcastAndShowsElements = getFavouriteItemsByType(FavouriteTypes.SHOW) + getFavouriteItemsByType(FavouriteTypes.PODCAST)
        val playlistsElements = getFavouriteItemsByType(FavouriteTypes.PLAYLIST)
        updatePositionsFor(stationsElements)
        updatePositionsFor(podcastAndShowsElements)
        updatePositionsFor(playlistsElements)
    }

    /**
     * Each typed list is rebuilt on every read in current list order, skipping binders that return
     * null.
     */
    val favouriteStations: List<FavouriteStation>
        get() = getFavouriteItemsByType(FavouriteTypes.STATION).mapNotNull {
                it.getFavouriteStation()
            }

    val favouriteShowsAndPodcasts: List<FavouriteShow>
        get() = (getFavouriteItemsByType(FavouriteTypes.SHOW) + getFavouriteItemsByType(FavouriteTypes.PODCAST)).mapNotNull {
                it.getFavouriteShow()
            }

    val favouritePlaylists: List<FavouritePlaylist>
        get() = getFavouriteItemsByType(FavouriteTypes.PLAYLIST).mapNotNull { it.getFavouritePlaylist() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritesBaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType, the first of each pair; any other value throws.
        return when (viewType) {
            FavouritesBaseBinder.FAVOURITES_TITLE -> FavouritesTitleViewHolder(
                inflater.inflate(R.layout.item_favourites_title, parent, false)
            )

            FavouritesBaseBinder.FAVOURITES_CATEGORY -> FavouriteCategoryViewHolder(
                inflater.inflate(R.layout.item_favourites_category, parent, false)
            )

            FavouritesBaseBinder.FAVOURITE_ITEM -> {
                FavouriteItemViewHolder(inflater.inflate(R.layout.item_personalization_content, parent, false))
            }

            else -> throw IllegalArgumentException("Unsupported view type")
        }
    }

    override fun onBindViewHolder(holder: FavouritesBaseViewHolder, position: Int) {
        // Only item rows get the listener and edit controls, and the listener is set before
        // onBindView so the binder already holds it while binding.
        if (getItemViewType(position) == FavouritesBaseBinder.FAVOURITE_ITEM) {
            (elementsList[position].second as FavouriteItemBinder).setListener(favouriteItemsListener)
            // The cast holds because FAVOURITE_ITEM is the view type for which onCreateViewHolder
            // builds a FavouriteItemViewHolder.
            handleEditButton(holder as FavouriteItemViewHolder)
        }

        elementsList[position].second.onBindView(holder)
    }

    override fun getItemCount(): Int {
        return elementsList.size
    }

    override fun getItemViewType(position: Int): Int {
        return elementsList[position].first
    }

    override fun onViewRecycled(holder: FavouritesBaseViewHolder) {
        holder.onUnbind()
        super.onViewRecycled(holder)
    }

    override fun onItemMove(
        fromPosition: Int,
        toPosition: Int,
        holder: RecyclerView.ViewHolder
    ): Boolean {
        // Favourites can be moved in their own category
        return if (getFavTypeAtPosition(fromPosition) == getFavTypeAtPosition(toPosition)) {
            moveItem(fromPosition, toPosition)
            true
        } else {
            false
        }
    }

    override fun onItemDismiss(position: Int) {
        // The row is not removed here; the listener receives its binder and decides. The cast
        // assumes the position is an item row.
        dragListener.onItemDismissed(elementsList[position].second as FavouriteItemBinder)
    }

    /**
     * Moves the entry one step at a time with adjacent swaps, keeping the others in order: from 2
     * to 5 swaps (2,3), (3,4), (4,5), so rows 3 to 5 shift up one; from 5 to 2 swaps (5,4), (4,3),
     * (3,2).
     */
    private fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(elementsList, i, i + 1)
            }
        } else if (fromPosition > toPosition) {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(elementsList, i, i - 1)
            }
        }
        orderChanged = true
        // A single move notification matches the list change, so no full refresh is needed.
        notifyItemMoved(fromPosition, toPosition)
    }

    private fun getFavTypeAtPosition(position: Int): FavouriteTypes? {
        // Title and category rows carry no favourite type and yield null.
        return if (elementsList[position].first == FavouritesBaseBinder.FAVOURITE_ITEM) {
            val favouriteItemBinder = elementsList[position].second as FavouriteItemBinder
            favouriteItemBinder.getFavouriteType()
        } else {
            null
        }
    }

    /**
     * filterIsInstance drops title and category binders; the result keeps list order.
     */
    private fun getFavouriteItemsByType(type: FavouriteTypes) =
        elementsList.map { it.second }.filterIsInstance<FavouriteItemBinder>()
            .filter { it.getFavouriteType() == type }

    private fun updatePositionsFor(elements: List<FavouriteItemBinder>) {
        if (elements.isNotEmpty()) {
            elements.forEachIndexed { index, binder ->
                binder.updatePosition(index)
            }
        }
    }

    @Suppress("ClickableViewAccessibility")
    private fun handleEditButton(holder: FavouriteItemViewHolder) {
        // Holders are recycled, so every branch sets the visibility of both containers explicitly.
        if (editEnabled) {
            if (AppSettings.getInstance().isScreenReaderEnabled()) {
                holder.accessibilityContainer.visibility = View.VISIBLE
                holder.dragContainer.visibility = View.GONE

                // The listeners read absoluteAdapterPosition at click time, so they act on the
                // row's current place after earlier moves. The bounds checks ignore moves past
                // either end, e.g. with 8 rows, down is ignored at position 7.
                holder.accessibilityMoveItemUp.setOnClickListener {
                    if (holder.absoluteAdapterPosition - 1 >= 0)
                        onItemMove(
                            holder.absoluteAdapterPosition,
                            holder.absoluteAdapterPosition - 1,
                            holder
                        )
                }
                holder.accessibilityMoveItemDown.setOnClickListener {
                    if (holder.absoluteAdapterPosition + 1 <= itemCount - 1)
                        onItemMove(
                            holder.absoluteAdapterPosition,
                            holder.absoluteAdapterPosition + 1,
                            holder
                        )
                }
                holder.accessibilityDeleteItem.setOnClickListener {
                    onItemDismiss(holder.absoluteAdapterPosition)
                }
            } else {
                holder.accessibilityContainer.visibility = View.GONE
                holder.dragContainer.visibility = View.VISIBLE

                // Only ACTION_DOWN starts the drag; returning false leaves the event unconsumed.
                holder.dragHandle.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        dragListener.onStartDrag(holder)
                    }
                    false
                }
            }
        } else {
            holder.dragContainer.visibility = View.GONE
            holder.accessibilityContainer.visibility = View.GONE
        }
    }

    fun setFavouriteItemsListener(clickListener: FavouriteItemBinder.ClickListener) {
        favouriteItemsListener = clickListener
    }

    fun setDragListener(dragListener: DragListener) {
        this.dragListener = dragListener
    }

    /**
     * onStartDrag receives the holder whose drag handle was touched, and onItemDismissed receives
     * the binder of a row the user deleted.
     */
    interface DragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)

        fun onItemDismissed(favouriteItem: FavouriteItemBinder)
    }
}
