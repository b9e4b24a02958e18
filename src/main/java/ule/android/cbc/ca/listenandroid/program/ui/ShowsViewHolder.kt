/*
 * Holds the views of one show card, looked up once when the holder is created, so that each later
 * bind reuses them without searching the view tree again.
 */
package ule.android.cbc.ca.listenandroid.program.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import ule.android.cbc.ca.listenandroid.R

/**
 * Show view holder
 * @param itemView View
 * */
class ShowsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every lookup uses requireViewById, so a layout lacking any of these ids throws an
     * IllegalArgumentException here, when the holder is built, instead of leaving a null view to
     * fail later.
     */
    val cardContainer: CardView = ViewCompat.requireViewById(itemView, R.id.cvContainer)
    val image: ImageView = ViewCompat.requireViewById(itemView, R.id.ivImage)
    val blurImage: ImageView = ViewCompat.requireViewById(itemView, R.id.ivBlur)
    val title: TextView = ViewCompat.requireViewById(itemView, R.id.tvTitle)
    val host: TextView = ViewCompat.requireViewById(itemView, R.id.tvHost)
    val ivPlayControl: ImageView = ViewCompat.requireViewById(itemView, R.id.ivPlayControl)
    val playLabel: TextView = ViewCompat.requireViewById(itemView, R.id.tvPlayControl)
    val progressBar: ProgressBar = ViewCompat.requireViewById(itemView, R.id.pbStreamLoad)
}
