/*
 * Binds one playlog track entry. The broadcast time is formatted by TimeUtils. The composer,
 * title, artist and album each go through bind, which either shows the value with its label and
 * divider or hides all three. Other view holder types are ignored.
 */
package ule.android.cbc.ca.listenandroid.details.ui.binder

import android.view.View
import android.widget.TextView

import ule.android.cbc.ca.listenandroid.data.entity.program.PlaylogMeta
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.DetailsBaseViewHolder
import ule.android.cbc.ca.listenandroid.details.ui.viewholder.PlaylogMetadataViewHolder
import ule.android.cbc.ca.listenandroid.utils.TimeUtils

class PlaylogMetadataBinder(
        private val playlogMetadata: PlaylogMeta) : DetailsBaseBinder {

    override fun bindView(viewHolder: DetailsBaseViewHolder) {
        if (viewHolder is PlaylogMetadataViewHolder){
            viewHolder.time.text = TimeUtils.getPlaylogPrettyBroadcastTime(playlogMetadata.broadcastTime)
            bind(playlogMetadata.composers, viewHolder.composerLabel, viewHolder.composer, viewHolder.composerDivider)
            bind(playlogMetadata.title, viewHolder.titleLabel, viewHolder.title, viewHolder.titleDivider)
            bind(playlogMetadata.artists, viewHolder.artistLabel, viewHolder.artist, viewHolder.artistDivider)
            bind(playlogMetadata.album, viewHolder.albumLabel, viewHolder.album, viewHolder.albumDivider)
        }
    }

    /**
     * An empty field hides the label, value and divider together. The else branch sets the
     * text and shows the label, value and divider again.
     */
    private fun bind(data: String?, label: TextView, dataField: TextView, divider: View){
        if(isFieldEmpty(data)) {
            label.visibility = View.GONE
            dataField.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            label.visibility = View.VISIBLE
            dataField.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            dataField.text = data
        }
    }

    /**
     * Treats null, the empty string and the text null in any letter case as missing, so a value of
     * NULL or Null hides the row just as an absent value does. A string of only spaces is not
     * empty and is shown.
     */
    private fun isFieldEmpty(data: String?): Boolean{
        return (data.isNullOrEmpty() || data.equals("null", true))
    }
}
