/*
 * Holds the card views of one recommended item, looked up once at construction so binding code can
 * set the artwork, title and description directly.
 */
package ule.android.cbc.ca.listenandroid.listen.recommendations.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import ule.android.cbc.ca.listenandroid.R

class ListenRecommendedItemViewHolder(view: View): RecyclerView.ViewHolder(view) {

    /**
     * requireViewById throws if the layout lacks the id, so a mismatched layout fails at
     * construction instead of leaving a null field.
     */
    val imageFrame: CardView = ViewCompat.requireViewById<CardView>(view, R.id.image_frame)
    val image: ImageView = ViewCompat.requireViewById<ImageView>(view, R.id.image)
    val titleText: TextView = ViewCompat.requireViewById<TextView>(view, R.id.main_description)
    val descriptionText: TextView = ViewCompat.requireViewById<TextView>(view, R.id.description)

   /**
    * Clearing the drawable stops a recycled holder from showing the previous item's artwork before
    * new artwork is loaded.
    */
   fun onUnbind(){
       image.setImageDrawable(null)
   }
}
