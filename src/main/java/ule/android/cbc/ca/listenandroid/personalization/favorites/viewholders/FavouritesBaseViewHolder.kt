/*
 * Base RecyclerView holder for favourites rows; every subclass must supply its own unbind cleanup.
 */
package ule.android.cbc.ca.listenandroid.personalization.favorites.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class FavouritesBaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    abstract fun onUnbind()
}
